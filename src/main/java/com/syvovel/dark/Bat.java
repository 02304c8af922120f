/*
 * A short-lived projectile that flies sideways from its spawn point while bobbing on a sine wave.
 * It carries a Wing whose orbiting moons follow it: update moves the body first and then hands the
 * new position to the wing. render draws the filled body and moons before their white outlines,
 * and the moons' active flags, which collision code clears, decide which parts are still drawn.
 */
package com.syvovel.dark;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class Bat {	
	
	public Vector2 origin = new Vector2();
	public Vector2 pos = new Vector2();
	public Vector2 vel = new Vector2();
	public Rectangle bounds = new Rectangle();
	public Array<Point> tail = new Array<Point>();
	
	public float stateTime = 0f, alphaTime = 0f;
	public float radius = 18;
	
	public boolean dead = false, dying = false; 
	
	public Wing wing;
	
	public int vdir; //vertical direction
	public float vstr; //vertical strength
	
	public Color main, left, right, pop;
	
	public Color a, b, c, d;
	
	public Bat(float x, float y, int dir, boolean friendly){
		
		origin.set(x, y);
		pos.set(x, y);
		// Horizontal speed is 256 units per second in the sign of dir, so the 576-unit despawn
		// distance is reached after 2.25 seconds.
		vel.set(256*dir, 0);
		bounds.set(x, y, 24, 24);
		wing = new Wing(pos.x, pos.y);
		
		// vdir picks whether the bob starts upward or downward, and vstr in [0, 5) scales its
		// height.
		vdir = Math.random() > 0.5 ? 1 : -1;
		vstr = (float)Math.random()*5f;
		
		main = new Color(0.439f, 0.161f, 0.388f, 0.8f);
		left = new Color(0.353f, 0.161f, 0.439f, 0.8f);
		right = new Color(0.439f, 0.161f, 0.251f, 0.8f);
		pop = new Color(0.161f, 0.439f, 0.212f, 0.8f);
		
		a = new Color(0.941f, 0.973f, 1f, 0.15f);
		b = new Color(0.941f, 1f, 1f, 0.15f);
		c = new Color(0.941f, 0.945f, 1f, 0.15f);
		d = new Color(1f, 0.969f, 0.941f, 0.15f);
		
	}
	
	public void update(float delta){
		
		stateTime += delta;
		alphaTime += delta/2f;
		
		pos.x += vel.x*delta;
		
		// y is recomputed from origin each frame rather than accumulated, swinging up to vstr*20
		// (under 100) units either side with a period of pi seconds.
		pos.y = (float) (origin.y - vstr*vdir*20*Math.sin(stateTime*2f));
		
		bounds.setPosition(pos);
		
		// despawn once it has flown far enough from where it started
		if (Math.abs(origin.x - pos.x) > 576f) dead = true;
		
		wing.update(pos.x, pos.y, delta);
		
	}
	
	public void render(final ShapeRenderer shaper){
		
		Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
		
		shaper.begin(ShapeType.Filled);
		
		wing.render(shaper, a, b, c, d);
		
		// The body is moon 0 of the wing's main orbit; once that moon is deactivated the body and
		// its highlight stop being drawn.
		if (wing.main.moons.get(0).active) {
			shaper.setColor(a); shaper.circle(pos.x, pos.y, radius);
			shaper.setColor(Color.WHITE); shaper.circle(pos.x + radius - 10, pos.y + radius - 10, 4);
		}
		
		shaper.end();
		
		shaper.begin(ShapeType.Line);
		
		if (wing.main.moons.get(0).active){ shaper.setColor(Color.WHITE); shaper.circle(pos.x, pos.y, radius); }
		wing.renderOutlines(shaper);
		
		shaper.end();
		
		Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
		
	}
	
	
	
	private class Point {
		
		float x,y;
		
		public Point(float x, float y){
			
			this.x = x;
			this.y = y;
			
		}
		
	}
	
	
	
}
