/*
 * A projectile that slides sideways, bobs up and down around its launch height and carries a
 * BubbleOrbit of moons. update moves it, flags it dead once it has drifted far enough, then
 * re-centres the orbit. render draws fills and then outlines with blending on. The core bubble is
 * drawn only while moon 0, its own hit box, is still active.
 */
package com.syvovel.bubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class Bubble {
	public Vector2 origin = new Vector2();
	public Vector2 pos = new Vector2();
	public Vector2 vel = new Vector2();
	public Rectangle bounds = new Rectangle();

	public Array<Point> tail = new Array<Point>();

	public float stateTime = 0f;
	public float alphaTime = 0f;
	public float radius = 18f;

	public BubbleOrbit orbit;

	public boolean dead = false;
	public boolean dying = false;

	public int vdir;
	public float vstr;
	
	public Color main; 
	public Color left;
	public Color right;
	public Color pop;
	
	public Color a;
	public Color b; 
	public Color c;
	public Color d;

	public Bubble(float x, float y, int dir, boolean friendly) {
		origin.set(x, y);
		pos.set(x, y);
		// Horizontal speed is dir times 256 units per second, so dir -1 moves left at 256.
		vel.set(dir * 256f, 0f);
		bounds.set(x, y, 24, 24);

		orbit = new BubbleOrbit(pos.x, pos.y);

		vdir = Math.random() > 0.5 ? 1 : -1;
		// vstr is in [0, 5), so the bob in update reaches up to 100 units; with vstr 2.5, vdir 1
		// and stateTime π/4 the sine is 1 and the bubble sits 50 below its launch height.
		vstr = (float) Math.random() * 5f;

		main = new Color(0.439f, 0.161f, 0.388f,0.8f); 
		left = new Color(0.353f, 0.161f, 0.439f,0.8f);
		right = new Color(0.439f, 0.161f, 0.251f,0.8f);
		pop = new Color(0.161f, 0.439f, 0.212f,0.8f);
		
		a = new Color(0.941f, 0.973f, 1.000f, 0.15f);
		b = new Color(0.941f, 1.000f, 1.000f, 0.15f);
		c = new Color(0.941f, 0.945f, 1.000f, 0.15f);
		d = new Color(1.000f, 0.969f, 0.941f, 0.15f);
	}

	public void update(float delta) {
		stateTime += delta;
		alphaTime += delta / 2f;

		pos.x = pos.x + vel.x * delta;
		// Bob vertically around the launch height.
		pos.y = (float) (origin.y - (vstr * vdir * 20f * Math
				.sin(stateTime * 2f)));

		bounds.setPosition(pos);

		// Dead after 576 units of horizontal travel, about 2.25 s at 256 units per second;
		// BubbleManager removes dead bubbles.
		if (Math.abs(origin.x - pos.x) > 576) {
			dead = true;
		}

		// Runs after pos is moved so the moons circle this frame's position.
		orbit.update(pos.x, pos.y, delta);

	}

	public void render(ShapeRenderer shaper) {

		Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);

		shaper.begin(ShapeType.Filled);

		orbit.render(shaper,a,b,c,d);
		if (orbit.main.moons.get(0).active) {
			shaper.setColor(a);
			shaper.circle(pos.x, pos.y, radius);
			shaper.setColor(Color.WHITE);
			shaper.circle(pos.x + radius - 10f, pos.y + radius - 10f, 4f);
		}
		shaper.end();
		shaper.begin(ShapeType.Line);
		if (orbit.main.moons.get(0).active) {
			shaper.setColor(Color.WHITE);
			shaper.circle(pos.x, pos.y, radius);
		}
		orbit.renderOutlines(shaper);
		shaper.end();

		Gdx.graphics.getGL20().glDisable(GL20.GL_BLEND);
		

	}

	private class Point {
		float x;
		float y;

		public Point(float x, float y) {
			this.x = x;
			this.y = y;
		}
	}
}
