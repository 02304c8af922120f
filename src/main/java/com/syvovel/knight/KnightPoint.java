/*
 * Holds a mutable 2D point used as slash outline vertices, with a Euclidean distance helper.
 */
package com.syvovel.knight;

import com.badlogic.gdx.math.Vector2;

public class KnightPoint {

    public float x = 0, y = 0;

    public KnightPoint(){}
    public KnightPoint(float x1, float y1){
        set(x1, y1);
    }
    public KnightPoint(Vector2 v2){
        set(v2.x, v2.y);
    }
    public void set(float x1, float y1){
        x = x1; y = y1;
    }

    /**
     * Measures between a and z only, ignoring this point's own fields; (0,0) and (3,4) give 5.
     */
    public float dist(KnightPoint a, KnightPoint z){
        return (float)Math.sqrt(Math.pow((a.x - z.x),2) + Math.pow((a.y - z.y), 2));
    }
}
