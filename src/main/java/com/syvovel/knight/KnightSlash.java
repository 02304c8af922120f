/*
 * Builds and animates a crescent-shaped sword slash. The constructor stores the origin and
 * direction type, createType sizes the bounds and sets the horizontal sign dir, and setSlash
 * samples half-ellipses into four point arrays for the outer and inner edges of the upper and
 * lower halves. Each update slides every point horizontally at push*dir and flags the slash dead
 * after 0.3 seconds; render fills triangles between the outer and inner edges while the alpha
 * fades to zero over that same 0.3 seconds.
 */
package com.syvovel.knight;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class KnightSlash {

    public int dir;

    public Vector2 target;

    public Vector2 pos = new Vector2(), vel = new Vector2();
    public Rectangle bounds = new Rectangle();

    public Array<KnightPoint> points = new Array<>();
    // Upper half of the slash arc (outer and inner edge)
    public Array<KnightPoint> apoints = new Array<KnightPoint>(), bpoints = new Array<>();
    // Lower half of the slash arc (outer and inner edge)
    public Array<KnightPoint> apoints2 = new Array<KnightPoint>(), bpoints2 = new Array<>();
    /**
     * Each edge gets numPoints+1 samples (13 by default), so the arc's endpoints at x=0 and
     * x=width are both included.
     */
    public int numPoints = 12;

    public float slashHeight = 96f;
    public float slashWidth = 32f;
    public float slashEdge = 144f;

    public float stateTime = 0f;

    public int type;

    public boolean dead = false;

    /**
     * Horizontal speed in units per second; over the 0.3 second life, 64 moves the points 19.2 and
     * 256 moves them 76.8.
     */
    private float push = 64f;

    public KnightSlash(float x, float y, int dir){
        type = dir;
        pos.set(x, y);
        bounds.setPosition(x, y);
        createType();
    }

    public KnightSlash(float x, float y, int dir, float push){
        this.push = push;
        type = dir;
        pos.set(x, y);
        bounds.setPosition(x, y);
        createType();
    }
    public KnightSlash(float x, float y, Vector2 t){
        target = new Vector2(t);
        pos.set(x, y);
        bounds.setPosition(x, y);
        createTargetSlash();
    }

    public KnightSlash(float x, float y, Vector2 t, float push){
        this.push = push;
        target = new Vector2(t);
        pos.set(x, y);
        bounds.setPosition(x, y);
        createTargetSlash();
    }

    public void createTargetSlash(){

    }

    public void createType(){
        // Types -1 and 1 set dir to -1 or 1. Types 0, 2 and 4 leave dir at 0, so setSlash places
        // every point at pos.x and update does not move them.
        switch(type){
            case -1:
                bounds.width = 320;
                bounds.height = 64;
                bounds.x -= bounds.width;
                dir = -1;
                break;
            case 0:
                bounds.width = 64;
                bounds.height = 320;
                break;
            case 1:
                bounds.width = 320;
                bounds.height = 64;
                dir = 1;
                break;
            case 2:
                bounds.width = 64;
                bounds.height = 320;
                bounds.y -= bounds.height;
                break;
            case 4:
                bounds.width = 320;
                bounds.height = 64;
                break;
        }
        setSlash();
    }

    public void setSlash(){
        // With slashEdge 144, the outer x steps by 12; at i=6, x=72 and solveY gives
        // sqrt(0.75*48^2), about 41.6. The inner edge uses width 112, and at i=12 both edges reach
        // y=0.
        for(int i = 0; i< numPoints + 1; i++){
            float x = i * slashEdge / numPoints;
            float y = solveY(x, slashEdge);
            x *= dir;
            apoints.add(new KnightPoint(pos.x + x, pos.y + y));
            x = i * (slashEdge - slashWidth) / numPoints;
            y = solveY(x, slashEdge - slashWidth);
            x *= dir;
            bpoints.add(new KnightPoint(pos.x + x, pos.y + y));
            x = i * slashEdge / numPoints;
            y = solveY2(x, slashEdge);
            x *= dir;
            apoints2.add(new KnightPoint(pos.x + x, pos.y + y));
            x = i * (slashEdge - slashWidth) / numPoints;
            y = solveY2(x, slashEdge - slashWidth);
            x *= dir;
            bpoints2.add(new KnightPoint(pos.x + x, pos.y + y));
        }
    }

    /**
     * Upper half of an ellipse with semi-axes width and slashHeight/2 (48); for x beyond width the
     * sqrt argument goes negative.
     */
    public float solveY(float x, float width){
        return (float) Math.sqrt((float) ((1 - (float) (x*x / Math.pow(width, 2))) * Math.pow(slashHeight/2,2)));
    }

    /**
     * Mirror of solveY giving the lower half of the same ellipse.
     */
    public float solveY2(float x, float width){
        return -1 * (float) Math.sqrt((float) ((1 - (float) (x*x / Math.pow(width, 2))) * Math.pow(slashHeight/2,2)));
    }

    public void update(float d){
        // Only the x coordinates of the points move; pos and bounds stay where the slash was
        // created.
        vel.x = push * dir;

        stateTime += d;
        if(stateTime > 0.3f){
            dead = true;
        }

        for(int i = 0; i< apoints.size; i++) {
            apoints.get(i).x += vel.x * d;
            bpoints.get(i).x += vel.x * d;
            apoints2.get(i).x += vel.x * d;
            bpoints2.get(i).x += vel.x * d;
        }
    }

    public void render(ShapeRenderer shaper){
        // Alpha falls linearly from 1 at spawn to 0 at 0.3 seconds; at 0.15 seconds it is 0.5.
        shaper.setColor(0.75f, 0.75f, 0.75f, 1 - (1/0.3f) * stateTime);
        for(int i = 0; i<apoints.size;i++){
            // The i+1 guard skips the last sample, and each segment draws two triangles per half
            // to fill the quad between the outer and inner edges.
            if(i+1 < apoints.size) {
                KnightPoint current = apoints.get(i);
                KnightPoint next = apoints.get(i + 1);
                KnightPoint adjacentNext = bpoints.get(i + 1);

                shaper.triangle(current.x, current.y, next.x, next.y, adjacentNext.x, adjacentNext.y);

                current = bpoints.get(i);
                next = bpoints.get(i + 1);
                adjacentNext = apoints.get(i);

                shaper.triangle(current.x, current.y, next.x, next.y, adjacentNext.x, adjacentNext.y);

                current = apoints2.get(i);
                next = apoints2.get(i + 1);
                adjacentNext = bpoints2.get(i + 1);

                shaper.triangle(current.x, current.y, next.x, next.y, adjacentNext.x, adjacentNext.y);

                current = bpoints2.get(i);
                next = bpoints2.get(i + 1);
                adjacentNext = apoints2.get(i);

                shaper.triangle(current.x, current.y, next.x, next.y, adjacentNext.x, adjacentNext.y);
            }
        }
    }
}
