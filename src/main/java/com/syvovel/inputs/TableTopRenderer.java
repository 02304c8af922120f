/*
 * Draws a TableTop as filled rectangles: the table area in cyan, its targets in red on top, then
 * its child's targets in blue, so later colours cover earlier ones. The font is loaded from an
 * internal file at construction and released by dispose.
 */
package com.syvovel.inputs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

public class TableTopRenderer {
    public OrthographicCamera cam;
    public ShapeRenderer shaper;
    public BitmapFont f32;
    public Rectangle r = new Rectangle();

    public TableTopRenderer(OrthographicCamera cam, ShapeRenderer shaper) {
        super();
        this.cam = cam;
        this.shaper = shaper;
        f32 = new BitmapFont(Gdx.files.internal("fonts/nwhite.fnt"));
    }

    /**
     * Opens and closes its own filled shape pass, so shaper must not already be begun when this is
     * called. r is pointed at each rectangle drawn rather than copying it.
     */
    public void render(SpriteBatch batch, TableTop t) {
        shaper.begin(ShapeRenderer.ShapeType.Filled);
        shaper.setColor(Color.CYAN);
        r = t.window();
        shaper.rect(r.x, r.y, r.width, r.height);
        shaper.setColor(Color.RED);
        for(TouchTarget tt : t.targets) {
            r = tt.bounds;
            shaper.rect(r.x, r.y, r.width, r.height);
        }
        shaper.setColor(Color.BLUE);
        if(t.child != null) {
            for(TouchTarget tt : t.child.targets) {
                r = tt.bounds;
                shaper.rect(r.x, r.y, r.width, r.height);
            }
        }
        shaper.end();
    }

    public void dispose() {
        f32.dispose();
    }

}
