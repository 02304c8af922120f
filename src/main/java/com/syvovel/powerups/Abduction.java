/*
 * Animates one enemy being lifted into a flying saucer. The constructor sizes the drawn enemy and
 * puts the saucer a quarter screen height above the enemy's center. Each update raises the saucer
 * and the enemy, stretches three beam rectangles from the enemy's center up to the saucer, and
 * then draws everything.
 */
package com.syvovel.powerups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.syvovel.enemies.Enemy;
import com.syvovel.robobot.World;

public class Abduction {

    public Enemy e;
    private UFO ufo;
    public Rectangle right = new Rectangle(), left = new Rectangle(),
            ray = new Rectangle(), burst = new Rectangle();
    public float stateTime = 0, travelTime = 1, abductTime = 3;
    public float cx, cy, ecircr, ellw, ellh, ufor;
    public Color clear, white;
    public float vert;
    public boolean finished = false;

    public Abduction (Enemy e) {
        this.e = e;
        updateCXY(e);
        // The drawn enemy's radius is the longer side of its bounds, so a 40 by 24 enemy gets
        // radius 40, and each half of the beam is that wide.
        ecircr = e.bounds.width > e.bounds.height ? e.bounds.width: e.bounds.height;
        ellw = 128;
        ellh = 32;
        ufor = 16;
        clear = new Color(0.9f, 0.86f, 0.62f, 0f);
        white = new Color(0.9f, 0.86f, 0.62f, 0.5f);
        vert = World.scrHt * 0.25f;
        ufo = new UFO(cx, cy + vert, ellw, ellh, ufor);
    }

    public void updateCXY (Enemy e) {
        cx = e.bounds.x + e.bounds.width / 2;
        cy = e.bounds.y + e.bounds.height / 2;
    }

    public void update (float delta, ShapeRenderer shaper) {
        ufo.update(delta);
        // The enemy climbs at 100 units a second while the saucer climbs at 200, so the beam gets
        // about 100 units taller every second.
        e.bounds.y += 100 * delta;
        updateCXY(e);
        vert = ufo.y - cy;
        left.set(cx - ecircr, cy, ecircr, vert);
        right.set(cx, cy, ecircr, vert);
        ray.set(cx - ecircr, cy, ecircr * 2, vert);
        render(shaper);
    }

    public void render (ShapeRenderer shaper) {
        World.blend();
        shaper.begin(ShapeRenderer.ShapeType.Filled);

        // Draw UFO ellipse and circle
        shaper.setColor(Color.DARK_GRAY);
        shaper.ellipse(ufo.x - ufo.width/2, ufo.y, ufo.width, ufo.height);
        // The dome's center sits two radii above the bottom of the ellipse, so with radius 16 and
        // ellipse height 32 it rests on the ellipse's top edge.
        shaper.circle(ufo.x, ufo.y + ufo.radius * 2, ufo.radius);

        // draw the beam and enemy
        shaper.setColor(white);

        // draw beam pieces
        shaper.rect(left.x, left.y, left.width, left.height,
                clear, white, white, clear);
        // Corner colors run bottom-left, bottom-right, top-right, top-left, so the left and right
        // halves fade to clear at their outer edges and the full ray fades to clear toward the
        // saucer.
        shaper.rect(right.x, right.y, right.width, right.height,
                white, clear, clear, white);
        shaper.rect(ray.x, ray.y, ray.width, ray.height,
                white, white, clear, clear);
        shaper.rect(burst.x, burst.y, burst.width, burst.height);

        // draw enemy
        shaper.circle(cx, cy, ecircr);
        shaper.arc(cx, cy, ecircr, 180, 180);
        shaper.arc(cx, cy, ecircr, 180, 180);

        shaper.end();
        World.unblend();
    }

    private class UFO {
        public float x, y, width, height, radius, alpha;

        public UFO (float x, float y, float width, float height, float radius) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.radius = radius;
        }

        public void update (float delta) {
            y += 200 * delta;
            alpha += delta;
            if (alpha > 1)
                alpha = 1;
        }
    }
}
