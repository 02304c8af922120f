/*
 * Positions rectangular touch targets inside a table area in one of two ways. The grid
 * constructors split the area into cols x rows equal cells, numbered row by row from the top-left.
 * The layout constructors build no cells. Once doneAddingTargets is called, they place the added
 * targets in a row or column by the layout code and then shrink each one by the margin. The call
 * order is construct, addTouchTarget for each target, then doneAddingTargets. child and parent
 * only link tables; the renderer draws a child's targets.
 */
package com.syvovel.inputs;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.robobot.World;

public class TableTop {
    public Array<Rectangle> olds = new Array<Rectangle>();
    public TableTop child, parent;
    /**
     * Layout codes read by initAllign; opposite placements are the same number with the sign
     * flipped.
     */
    public static final int LEFT = -1, RIGHT = 1, TOP = 2, BOTTOM = -2,
            VERT_CENTERED = -3, HOR_CENTERED = 3;
    public float x = 0, y = 0, tableWidth, tableHeight, cellWidth, cellHeight;
    public Array<TableCell> cells = new Array<TableCell>();
    public int numCells, rows, cols, layout;
    public float margin;
    public Array<TouchTarget> targets = new Array<TouchTarget>();

    public TableTop(int cols, int rows, float tableWidth,
            float tableHeight, float x, float y, float margin) {
        this.tableWidth = tableWidth;
        this.tableHeight = tableHeight;
        this.x = x;
        this.y = y;
        this.cols = cols;
        this.rows = rows;
        this.margin = margin;
        numCells = cols * rows;
        cellWidth = tableWidth / cols;
        cellHeight = tableHeight / rows;
        initCells();
    }

    public TableTop(int cols, int rows, Rectangle r, float margin) {
        tableWidth = r.width;
        tableHeight = r.height;
        x = r.x;
        y = r.y;
        this.cols = cols;
        this.rows = rows;
        this.margin = margin;
        numCells = rows * cols;
        cellWidth = tableWidth / cols;
        cellHeight = tableHeight / rows;
        initCells();
    }

    public TableTop(int cols, int rows, float margin) {
        tableWidth = World.scrWd;
        tableHeight = World.scrHt;
        this.cols = cols;
        this.rows = rows;
        this.margin = margin;
        numCells = rows * cols;
        cellWidth = tableWidth / cols;
        cellHeight = tableHeight / rows;
        initCells();
    }

    /**
     * Layout constructors build no cells; the area and layout wait for targets and
     * doneAddingTargets.
     */
    public TableTop(int layout, float width, float height, float x,
            float y, float margin) {
        this.margin = margin;
        this.layout = layout;
        tableWidth = width;
        tableHeight = height;
        this.x = x;
        this.y = y;
    }

    public TableTop(int layout, float margin) {
        tableWidth = World.scrWd;
        tableHeight = World.scrHt;
        this.margin = margin;
        this.layout = layout;
    }

    public TableTop(int layout, Rectangle r, float margin) {
        this.margin = margin;
        this.layout = layout;
        tableWidth = r.width;
        tableHeight = r.height;
        x = r.x;
        y = r.y;
    }

    public TableTop(TableTop t) {
    }

    /**
     * layout stays 0, which matches no initAllign case, so doneAddingTargets here only applies the
     * margin.
     */
    public TableTop(Rectangle r) {
        x = r.x;
        y = r.y;
        tableWidth = r.width;
        tableHeight = r.height;
    }

    private void initAllign() {
        float centerX = x + tableWidth / 2;
        float centerY = y + tableHeight / 2;
        float pos;
        switch (layout) {
        case HOR_CENTERED:
            pos = 0;
            for (TouchTarget t : targets)
                pos += t.getWidth();
            // Example: width 300 and two targets 50 wide start at 100, giving x 100 and 150.
            pos = (tableWidth - pos) / 2;
            for (int i = 0; i < targets.size; i++) {
                targets.get(i).setX(pos);
                targets.get(i).setY(centerY - targets.get(i).getHeight() / 2);
                pos += targets.get(i).getWidth();
            }
            break;
        case VERT_CENTERED:
            pos = 0;
            for (TouchTarget t : targets)
                pos += t.getHeight();
            // pos starts at the top of the centred stack: height 400 with two targets 100 high
            // gives 300, so they land at y 200 and 100.
            pos = tableHeight - (tableHeight - pos) / 2;
            for (int i = 0; i < targets.size; i++) {
                pos -= targets.get(i).getHeight();
                targets.get(i).setX(centerX - targets.get(i).getWidth() / 2);
                targets.get(i).setY(pos);
            }
            break;
        case LEFT:
            pos = 0;
            for (int i = 0; i < targets.size; i++) {
                targets.get(i).setX(pos);
                targets.get(i).setY(centerY - targets.get(i).getHeight() / 2);
                pos += targets.get(i).getWidth();
            }
            break;
        case RIGHT:
            pos = tableWidth;
            // Reversing before and after stacking from the right edge keeps the list order reading
            // left to right.
            targets.reverse();
            for (int i = 0; i < targets.size; i++) {
                pos -= targets.get(i).getWidth();
                targets.get(i).setX(pos);
                targets.get(i).setY(centerY - targets.get(i).getHeight() / 2);
            }
            targets.reverse();
            break;
        case TOP:
            pos = tableHeight;
            for (int i = 0; i < targets.size; i++) {
                pos -= targets.get(i).getHeight();
                targets.get(i).setY(pos);
                targets.get(i).setX(centerX - targets.get(i).getWidth() / 2);
            }
            break;
        case BOTTOM:
            pos = 0;
            // Stacking the reversed list upward puts the last target at the bottom, so, as with
            // TOP, the list reads top to bottom.
            targets.reverse();
            for (int i = 0; i < targets.size; i++) {
                targets.get(i).setY(pos);
                targets.get(i).setX(centerX - targets.get(i).getWidth() / 2);
                pos += targets.get(i).getHeight();
            }
            targets.reverse();
            break;
        }
        // Margins are applied after placement, so each target shrinks around the spot it was
        // given.
        adjustByMargin();
    }

    private void initCells() {
        int i = 0;
        for (i = 0; i < numCells; i++)
            cells.add(new TableCell(i, cellWidth, cellHeight));
        // The loop visits each cell once: cell i sits in column i % cols and row i / cols, with
        // rows counted down from the top. Example: a 2 x 2 grid of 200 x 200 at the origin puts
        // cell 0 at (0, 100) and cell 3 at (100, 0).
        i = 0;
        while (i < numCells)
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < cols; x++) {
                    cells.get(i).bounds.x = this.x + 0 + x * cellWidth;
                    cells.get(i).bounds.y = this.y + tableHeight - (y + 1)
                            * cellHeight;
                    cells.get(i).bounds.width = cellWidth;
                    cells.get(i).bounds.height = cellHeight;
                    i++;
                }
            }
    }

    public void addTouchTarget(TouchTarget t) {
        targets.add(t);
    }

    public void addTouchTarget(Array<TouchTarget> ts) {
        // This replaces the list with the caller's array instead of appending to it.
        targets = ts;
    }

    public void addTouchTarget(Rectangle r) {
        // The target keeps r itself as its bounds, so placing the target moves the caller's
        // rectangle.
        targets.add(new TouchTarget(r, new Vector2()));
    }

    public void addTouchTarget(Rectangle r, int id) {
        targets.add(new TouchTarget(r, new Vector2(), id));
        organizeTargetsByCell();
    }

    /**
     * Swaps each target toward the index equal to its id in a single pass; ids must stay below the
     * number of targets, or swap fails. Example: ids [1, 0] become [0, 1].
     */
    public void organizeTargetsByCell() {
        for (int i = 0; i < targets.size; i++) {
            if (i != targets.get(i).id) {
                targets.swap(i, targets.get(i).id);
            }
        }
    }

    public void restoreAllTargetsToDefault() {
        // Each target goes back to the copy of its bounds taken when it was built, which undoes
        // both placement and margin.
        for (TouchTarget t : targets)
            t.restoreToDefault();
    }

    public void doneAddingTargets() {
        initAllign();
    }

    public TableTop getChild() {
        return child;
    }

    public TableTop getParent() {
        return parent;
    }

    public void setChild(TableTop child) {
        this.child = child;
    }

    public void setParent(TableTop parent) {
        this.parent = parent;
    }

    /**
     * Returns a new rectangle on each call, so changing it does not move the table.
     */
    public Rectangle getBounds() {
        return new Rectangle(x, y, tableWidth, tableHeight);
    }

    public Rectangle window() {
        return new Rectangle(x, y, tableWidth, tableHeight);
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setColumnsAndRows(int cols, int rows) {
        this.cols = cols;
        this.rows = rows;
        numCells = rows * cols;
        cellWidth = tableWidth / cols;
        cellHeight = tableHeight / rows;
        // initCells appends, so the old cells are cleared first to keep cell i at index i.
        cells.clear();
        initCells();
    }

    /**
     * Shrinks each target by the margin while keeping its centre, after recording a copy of its
     * current bounds in olds. Example: margin 10 turns 100 x 50 at (0, 0) into 90 x 40 at (5, 5).
     * olds grows on every call.
     */
    public void adjustByMargin() {
        Rectangle old = new Rectangle();
        for (TouchTarget t : targets) {
            old = t.bounds;
            olds.add(new Rectangle(old));
            t.bounds.width -= margin;
            t.bounds.height -= margin;
            t.bounds.x += margin / 2;
            t.bounds.y += margin / 2;
        }
    }
}
