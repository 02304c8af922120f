/*
 * Holds one mutable int element type code, set at construction.
 */
package com.syvovel.enemies;

public class Element {

    public int type;

    public Element(int type) {
        this.type = type;
    }


}
