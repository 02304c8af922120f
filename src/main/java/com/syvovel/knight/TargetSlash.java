/*
 * Builds a crescent-shaped slash that starts at a point, faces a target and slides toward it at a
 * fixed speed while fading out over 0.3 of elapsed delta. The constructors set the start and
 * direction. setSlash then lays out four curves as halves of two nested ellipses to the right of
 * the start point, and rotateSlash turns them and three hit rectangles to face the direction. Each
 * update moves the position, rectangles and points together. render fills the band between the
 * outer and inner curves with triangles, and addToStrikes lets the caller hit each enemy once.
 */
package com.syvovel.knight;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;

public class TargetSlash {
    public Vector2 target = new Vector2();
    public Vector2 pos = new Vector2();
    public Vector2 vel = new Vector2();

    /**
     * Hit areas of 96, 72 and 32 square, which rotateSlash centres 64, 96 and 108 units out along
     * the direction, so they shrink toward the tip.
     */
    public Rectangle bounds1 = new Rectangle();
    public Rectangle bounds2 = new Rectangle();
    public Rectangle bounds3 = new Rectangle();

    public Array<KnightPoint> points = new Array<KnightPoint>();
    public Array<KnightPoint> apoints = new Array<KnightPoint>();//For painting triangles
    public Array<KnightPoint> bpoints = new Array<KnightPoint>();//for..ditto
    public Array<KnightPoint> apoints2 = new Array<KnightPoint>();//For painting triangles
    public Array<KnightPoint> bpoints2 = new Array<KnightPoint>();//for..ditto

    public Array<Enemy> strikes = new Array<Enemy>();//Set of any enemies struck already

    /**
     * Segments per curve; each curve gets numPoints + 1 points, 13 by default.
     */
    public int numPoints = 12;
    public float slashHeight = 96f;
    /**
     * Band thickness: the inner curves use slashEdge - slashWidth, 112 by default, as half-width,
     * and the outer curves use slashEdge.
     */
    public float slashWidth = 32f;
    public float slashEdge = 144f;
    public float stateTime = 0f;
    public boolean dead = false;
    public int type;

    /**
     * Speed along the direction; update rescales vel to this length.
     */
    public float push = 64f;

    public TargetSlash(float x, float y, Vector2 t) {
        // The target is read only to set vel here, so later changes to it do not steer the slash.
        target = t;
        pos.set(x, y);
        bounds1.setPosition(x, y);
        bounds2.setPosition(x, y);
        bounds3.setPosition(x, y);

        vel.set(target.x - pos.x, target.y - pos.y);
        createTargetSlash();
    }
    public TargetSlash(float x, float y, Vector2 t, float p) {
        push = p;
        target = t;
        pos.set(x, y);
        bounds1.setPosition(x, y);
        bounds2.setPosition(x, y);
        bounds3.setPosition(x, y);

        vel.set(target.x - pos.x, target.y - pos.y);
        createTargetSlash();
    }
    public void createTargetSlash() {
        setSlash();
        rotateSlash();
    }
    /**
     * Must run once, before rotateSlash, because points are appended unrotated. Example for i = 6
     * on the outer curves: x = 72, so solveY gives sqrt(0.75 · 48²) ≈ 41.6 and the points land at
     * pos + (72, ±41.6).
     */
    public void setSlash() {
        bounds1.setSize(96f, 96f);
        bounds2.setSize(72f, 72f);
        bounds3.setSize(32f, 32f);

        for (int i = 0; i < numPoints + 1; i++) {
            float x = (i * slashEdge / numPoints);
            float y = solveY(x, slashEdge);
            apoints.add(new KnightPoint(pos.x + x, pos.y + y));
            x = (i * (slashEdge - slashWidth) / numPoints);
            y = solveY(x, slashEdge - slashWidth);
            bpoints.add(new KnightPoint(pos.x + x, pos.y + y));

            x = (i * slashEdge / numPoints);
            y = solveY2(x, slashEdge);
            apoints2.add(new KnightPoint(pos.x + x, pos.y + y));
            x = (i * (slashEdge - slashWidth) / numPoints);
            y = solveY2(x, slashEdge - slashWidth);
            bpoints2.add(new KnightPoint(pos.x + x, pos.y + y));
        }
    }

    /**
     * Rotates each point about pos: since sin(π/2 + a) = cos a and -cos(π/2 + a) = sin a, a point
     * moves to pos + radius·(cos(angle + ta), sin(angle + ta)). atan is enough because unrotated
     * points never lie left of pos.x; the first points, straight above or below pos, divide by
     * zero and give ±π/2.
     */
    public void rotateSlash() {
        // vel.angleDeg() is in degrees, and the trig below needs radians.
        float angle = (float)Math.toRadians(vel.angleDeg());

        for (int i = 0; i < apoints.size; i++) {
            float radius = distance(apoints.get(i).x, apoints.get(i).y);
            // Example: with the direction straight up (angle π/2), the tip (pos.x + 144, pos.y)
            // has ta = 0 and radius 144, so it moves to (pos.x, pos.y + 144).
            float ta = (float)Math.atan((apoints.get(i).y - pos.y) / (apoints.get(i).x - pos.x));

            apoints.get(i).x = (float)(pos.x + ((radius) * Math.sin(Math.PI / 2 + angle + ta)));
            apoints.get(i).y = (float)(pos.y - ((radius) * Math.cos(Math.PI / 2 + angle + ta)));
            radius = distance(apoints2.get(i).x, apoints2.get(i).y);
            ta = (float)Math.atan((apoints2.get(i).y - pos.y) / (apoints2.get(i).x - pos.x));
            apoints2.get(i).x = (float)(pos.x + ((radius) * Math.sin(Math.PI / 2 + angle + ta)));
            apoints2.get(i).y = (float)(pos.y - ((radius) * Math.cos(Math.PI / 2 + angle + ta)));
            radius = distance(bpoints.get(i).x, bpoints.get(i).y);
            ta = (float)Math.atan((bpoints.get(i).y - pos.y) / (bpoints.get(i).x - pos.x));
            bpoints.get(i).x = (float)(pos.x + ((radius) * Math.sin(Math.PI / 2 + angle + ta)));
            bpoints.get(i).y = (float)(pos.y - ((radius) * Math.cos(Math.PI / 2 + angle + ta)));
            radius = distance(bpoints2.get(i).x, bpoints2.get(i).y);
            ta = (float)Math.atan((bpoints2.get(i).y - pos.y) / (bpoints2.get(i).x - pos.x));
            bpoints2.get(i).x = (float)(pos.x + ((radius) * Math.sin(Math.PI / 2 + angle + ta)));
            bpoints2.get(i).y = (float)(pos.y - ((radius) * Math.cos(Math.PI / 2 + angle + ta)));
        }



        // Subtracting half the size puts each rectangle's centre on the point that lies its
        // distance out along the direction.
        bounds1.x = (float)(pos.x + 64.0 * Math.sin(Math.PI / 2 + angle)) - bounds1.width / 2;
        bounds1.y = (float)(pos.y - 64.0 * Math.cos(Math.PI / 2 + angle)) - bounds1.height / 2;
        bounds2.x = (float)(pos.x + 96.0 * Math.sin(Math.PI / 2 + angle)) - bounds2.width / 2;
        bounds2.y = (float)(pos.y - 96.0 * Math.cos(Math.PI / 2 + angle)) - bounds2.height / 2;
        bounds3.x = (float)(pos.x + 108.0 * Math.sin(Math.PI / 2 + angle)) - bounds3.width / 2;
        bounds3.y = (float)(pos.y - 108.0 * Math.cos(Math.PI / 2 + angle)) - bounds3.height / 2;
    }

    public float distance(float x, float y) {
        return (float)Math.sqrt(Math.pow((x - pos.x), 2) + Math.pow((y - pos.y), 2));
    }

    // Upper half of an ellipse with half-axes width and slashHeight / 2
    public float solveY(float x, float width) {
        float ySquare = (float)((1 - (float)((x * x) / Math.pow(width, 2))) * Math.pow(slashHeight / 2, 2));

        return (float)Math.sqrt(ySquare);
    }
    // Lower half of the same ellipse
    public float solveY2(float x, float width) {
        float ySquare = (float)((1 - (float)((x * x) / Math.pow(width, 2))) * Math.pow(slashHeight / 2, 2));

        return -1 * (float)Math.sqrt(ySquare);
    }


    /**
     * Compares by reference and returns true only on an enemy's first call, so one slash counts
     * each enemy at most once.
     */
    public boolean addToStrikes(Enemy e) {
        boolean valid = true;
        for (int i = 0; i < strikes.size; i++) {
            if (e == strikes.get(i)) {
                valid = false;
            }
        }
        if (valid) {
            strikes.add(e);
        }
        return valid;
    }

    public void update(float delta) {
        // Renormalising keeps the speed at push whatever the start-to-target distance, and the
        // direction never changes; vel must be nonzero, which a target equal to the start point
        // breaks.
        vel.scl(1 / (float)Math.sqrt(vel.x * vel.x + vel.y * vel.y));
        vel.scl(push);
        pos.x += vel.x * delta;
        pos.y += vel.y * delta;

        bounds1.x += vel.x * delta;
        bounds1.y += vel.y * delta;
        bounds2.x += vel.x * delta;
        bounds2.y += vel.y * delta;
        bounds3.x += vel.x * delta;
        bounds3.y += vel.y * delta;

        stateTime += delta;

        // The alpha in render reaches zero at this same moment.
        if (stateTime > 0.3f) {
            dead = true;
        }

        // The points shift by the same offset as pos, so the shape keeps its rotation.
        for (int i = 0; i < apoints.size; i++) {
            apoints.get(i).x += vel.x * delta;
            bpoints.get(i).x += vel.x * delta;
            apoints2.get(i).x += vel.x * delta;
            bpoints2.get(i).x += vel.x * delta;
            apoints.get(i).y += vel.y * delta;
            bpoints.get(i).y += vel.y * delta;
            apoints2.get(i).y += vel.y * delta;
            bpoints2.get(i).y += vel.y * delta;
        }
    }

    public void render(ShapeRenderer shaper) {
        // Alpha falls linearly from 1 to 0 over the lifetime, since 3.333… is 1 / 0.3; at
        // stateTime 0.15 it is 0.5.
        shaper.setColor(.75f, .85f, .95f, 1f - (3.3333333f * stateTime));
        for (int i = 0; i < apoints.size; i++) {
            // Neighbouring indices form a quad between the outer (a) and inner (b) curves, split
            // into two triangles for each half; 12 segments give 48 triangles.
            if (i + 1 < apoints.size) {
                shaper.triangle(apoints.get(i).x, apoints.get(i).y, apoints.get(i + 1).x, apoints.get(i + 1).y, bpoints.get(i + 1).x, bpoints.get(i + 1).y);
                shaper.triangle(bpoints.get(i).x, bpoints.get(i).y, bpoints.get(i + 1).x, bpoints.get(i + 1).y, apoints.get(i).x, apoints.get(i).y);

                shaper.triangle(apoints2.get(i).x, apoints2.get(i).y, apoints2.get(i + 1).x, apoints2.get(i + 1).y, bpoints2.get(i + 1).x, bpoints2.get(i + 1).y);
                shaper.triangle(bpoints2.get(i).x, bpoints2.get(i).y, bpoints2.get(i + 1).x, bpoints2.get(i + 1).y, apoints2.get(i).x, apoints2.get(i).y);
            }
        }
    }
}
