/*
 * Eight named int codes, numbered 0 to 7, for element kinds; the class holds only these static
 * constants.
 */
package com.syvovel.enemies;

public class ElementType {

    public static final int NORMAL = 0;
    public static final int ELECTRIC = 1;
    public static final int SNOW = 2;
    public static final int FIRE = 3;
    public static final int PLANT = 4;
    public static final int WATER = 5;
    public static final int ROYAL = 6;
    public static final int MAGIC = 7;

}
