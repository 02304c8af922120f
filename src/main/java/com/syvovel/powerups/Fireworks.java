/*
 * Draws one firework burst: a ring of sparks thrown out from a center point, falling under gravity
 * and fading together. The constructor picks one random color and gives every spark a random speed
 * along evenly spaced directions. Each update moves the sparks, lowers the shared alpha and draws
 * them, and sets dead once alpha drops below zero, about a second of delta later.
 */
package com.syvovel.powerups;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class Fireworks {

    public Array<Spark> sparks = new Array<Spark>();
    public float alpha = 1;
    public boolean dead = false, android = Gdx.app.getType() == Application.ApplicationType.Android;
    public float radius, force, r, g, b;
    public Vector2 center = new Vector2();

    public Fireworks (float rx, float ry) {
        android = true;
        setColor();
        center.set(rx, ry);
        int numSparks;
        if (android)
            numSparks = 100;
        else
            numSparks = 200;
        for (int i = 0; i < numSparks; i++)
            sparks.add(new Spark(center.x, center.y));
        force = 200;
        float minf = 25f;
        for (int i = 0; i < numSparks; i++) {
            // Speed runs from 25 to 175 units a second.
            force = (float)(Math.random() * 150 + minf);
            sparks.get(i).vx = force;
            sparks.get(i).vy = force;
            // Directions are spread evenly around the circle. With sin for x and cos for y, spark
            // 0 goes straight up, and with 100 sparks, spark 25 goes right.
            float angle = (float)(i * 2 * Math.PI / (float)numSparks);
            sparks.get(i).vx *= Math.sin(angle);
            sparks.get(i).vy *= Math.cos(angle);
        }
    }

    public void setColor () {
        int numColors = 7;
        // The seven cases give yellow, cyan, magenta, red, green, blue and orange.
        int c = (int)(Math.random() * numColors);
        r = 0;
        g = 0;
        b = 0;
        switch (c) {
        case 0:
            r = 1;
            g = 1;
            break;
        case 1:
            g = 1;
            b = 1;
            break;
        case 2:
            r = 1;
            b = 1;
            break;
        case 3:
            r = 1;
            break;
        case 4:
            g = 1;
            break;
        case 5:
            b = 1;
            break;
        case 6:
            g = 0.5f;
            r = 1;
            break;
        }
    }

    public void update (float delta, ShapeRenderer shaper) {
        for (Spark s: sparks) {
            s.update(delta);
        }
        Gdx.gl.glEnable(GL20.GL_BLEND);
        alpha -= delta;
        shaper.begin(ShapeRenderer.ShapeType.Filled);
        // This branch draws each spark twice: a colored disc, then a white one at five-sixths the
        // radius, which leaves a colored rim.
        if (!android) {
            for (Spark s: sparks) {
                shaper.setColor(r, g, b, alpha);
                shaper.circle(s.x, s.y, s.radius);
                shaper.setColor(1, 1, 1, alpha);
                shaper.circle(s.x, s.y, s.radius * 5 / 6);
            }
        }
        else {
            for (Spark s: sparks) {
                shaper.setColor(r, g, b, alpha);
                shaper.circle(s.x, s.y, s.radius);
            }
        }
        shaper.end();
        if (alpha < 0)
            dead = true;
        Gdx.gl.glDisable(GL20.GL_BLEND);
        
    }

    private class Spark {
        public float x, y, vx, vy, radius;

        public Spark (float x, float y) {
            this.x = x;
            this.y = y;
            // The radius runs from 1.5 to 4.5.
            radius = (float)(Math.random() * 3 + 1.5f);
        }

        public void update (float delta) {
            x += vx * delta;
            y += vy * delta;
            // Gravity lowers vy by 100 units a second, every second.
            vy -= 100 * delta;
        }
    }
}
