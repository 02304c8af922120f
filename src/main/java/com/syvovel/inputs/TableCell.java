/*
 * Holds a grid cell's index and rectangle; TableTop places it, and addXY shifts its position by an
 * offset.
 */
package com.syvovel.inputs;

import com.badlogic.gdx.math.Rectangle;

public class TableCell {
    public Rectangle bounds = new Rectangle();
    public int id;

    public TableCell(int id, float width, float height) {
        this.id = id;
        bounds.width = width;
        bounds.height = height;
    }

    public void addXY(float x, float y) {
        bounds.x += x;
        bounds.y += y;
    }
}
