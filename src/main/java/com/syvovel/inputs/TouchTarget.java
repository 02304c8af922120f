/*
 * A rectangular touch area that tracks whether it is touched, a position and velocity, optional
 * text, and rectangles for drawing derived from its bounds. Constructors given a rectangle keep
 * that rectangle as bounds, which lets TableTop lay targets out by moving them. restoreToDefault
 * brings bounds and pos back to the copy held in origin. setX and setY keep pos at the same corner
 * as bounds.
 */
package com.syvovel.inputs;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class TouchTarget {
    public Rectangle bounds = new Rectangle(), drawBounds = new Rectangle(),
            origin = new Rectangle();
    public Vector2 pos = new Vector2(), vel = new Vector2();
    public boolean touched, hasText = false, blowUp = false, drawBorder = true;
    public String text;
    public boolean available = true;
    /**
     * adjustedTextX, adjustedTextY, textWidth and textHeight are filled by setCenteredText.
     */
    public float magicNumber, scale = 1, dw, dh, adjustedTextX,
            adjustedTextY, textHeight, textWidth;
    public Rectangle textBounds = new Rectangle();
    /**
     * id is the index that TableTop.organizeTargetsByCell moves the target to.
     */
    public int actionCode, id;

    /**
     * origin keeps a copy of the bounds, so later changes to bounds leave it as it was.
     */
    public TouchTarget(Rectangle r, Vector2 p) {
        bounds = r;
        origin = new Rectangle(r);
        pos = p;
        touched = false;
    }

    public TouchTarget(Rectangle r) {
        bounds = r;
        origin = new Rectangle(r);
    }

    /**
     * These size-only constructors take no origin copy, so origin stays an empty rectangle.
     */
    public TouchTarget(float width, float height) {
        bounds.x = 0f;
        bounds.y = 0f;
        bounds.width = width;
        bounds.height = height;
    }

    public TouchTarget(float x, float y, float width, float height) {
        bounds.width = width;
        bounds.height = height;
        // x and y name the centre: (100, 100) with 40 x 20 puts the corner at (80, 90).
        bounds.x = x - (width / 2);
        bounds.y = y - (height / 2);
    }

    public TouchTarget(Rectangle r, Vector2 p, int id) {
        bounds = r;
        origin = new Rectangle(r);
        pos = p;
        touched = false;
        this.id = id;
    }

    public void update() {
    }

    public void touch() {
        touched = true;
    }

    public void letGo() {
        touched = false;
    }

    public void restoreToDefault() {
        // A fresh copy, so later changes to bounds cannot alter origin; pos and vel are reset to
        // match.
        bounds = new Rectangle(origin);
        pos.x = bounds.x;
        pos.y = bounds.y;
        vel.x = 0;
        vel.y = 0;
        touched = false;
    }

    public float getWidth() {
        return bounds.width;
    }

    public float getHeight() {
        return bounds.height;
    }

    public float getX() {
        return bounds.x;
    }

    public float getY() {
        return bounds.y;
    }

    public float getDrawX() {
        return drawBounds.x;
    }

    public float getDrawY() {
        return drawBounds.y;
    }

    public float getDrawWidth() {
        return drawBounds.width;
    }

    public float getDrawHeight() {
        return drawBounds.height;
    }

    public void setX(float x) {
        bounds.x = x;
        pos.x = x;
    }

    public void setY(float y) {
        bounds.y = y;
        pos.y = y;
    }

    public void setText(String s) {
        text = s;
        hasText = true;
    }

    /**
     * Square of the shorter side, centred in the bounds: 120x80 gives 80x80 at x + 20.
     */
    public void setCenteredDraw() {
        float min = Math.min(bounds.width, bounds.height);
        drawBounds.set(bounds.x + (bounds.width - min) / 2, bounds.y + (bounds.height - min) / 2, min, min);
    }

    /**
     * text must be set before this is called. Text wider than the target is cut to four fifths of
     * the target's width: bounds 100 wide and text 130 wide give 80, starting 10 in. textBounds.y
     * holds the top edge, because text drawing takes the top.
     */
    public void setCenteredText(BitmapFont f32) {
        GlyphLayout layout = new GlyphLayout(f32, text);
        textWidth = layout.width;
        textHeight = layout.height;
        if (textWidth > bounds.width)
            textWidth = bounds.width * 4 / 5;
        adjustedTextX = bounds.x + (bounds.width - textWidth) / 2;
        adjustedTextY = bounds.y + (bounds.height - textHeight) / 2;
        textBounds.set(adjustedTextX, adjustedTextY + textHeight, textWidth,
                textHeight);
    }

    public void setDrawBorder(boolean b) {
        drawBorder = b;
    }

    /**
     * Only records the flag and the scale; bounds are left unchanged.
     */
    public void blowUp(float scale) {
        blowUp = true;
        this.scale = scale;
    }

}
