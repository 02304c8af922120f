/*
 * A fire projectile that flies horizontally, shrinks and fades out, leaving a fading smoke trail.
 * update moves it, records a trail point about every 0.025 s of accumulated time, and shrinks the
 * radius, flagging dying once the radius drops below 12. render fades the trail and sets dead when
 * the alpha runs out, so dead only changes if render keeps being called. Each call to render draws
 * the orange concentric core only while the projectile is not dying.
 */
package com.syvovel.fire;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class FireThrow {
	public Vector2 origin = new Vector2();
	public Vector2 pos = new Vector2();
	public Vector2 vel = new Vector2();
	public Rectangle bounds = new Rectangle();
	
	public Array<Point> tail = new Array<Point>();
	
	public float stateTime = 0;
	public float alphaTime = 0;
	public float radius = 24;
	public boolean dead = false;
	public boolean dying = false;
	
	public FireThrow(float x, float y, int dir, boolean friendly) {
		origin.set(x, y);
		// Spawn point is offset from the caster, e.g. x=100 and dir=1 gives pos.x=180, while any
		// other dir gives pos.x=76.
		pos.set(dir==1?x+80:x-24, y+36);
		// Speed is 512 units per second in the direction of dir's sign.
		vel.set(dir*512, 0);
		bounds.set(x-12, y+64-12, 24, 24);
	}
	
	public void update(float delta) {
		stateTime+=delta;
		alphaTime+=delta/2;
		pos.x+=vel.x*delta;
		bounds.setPosition(pos);
		
		if (stateTime>0.025f) {
			stateTime = 0;
			tail.add(new Point(pos.x, pos.y));
		}
		
		// The radius falls from 24 to 12 in about 0.835 s (12 / 14.371258), which is when dying is
		// set.
		radius-=14.371258f*delta;
		
		if (radius<12) dying = true;
	}
	
	public void render(ShapeRenderer shaper) {
		// alphaTime grows at half speed, so the alpha reaches zero after about 1.4 s of updates.
		float alpha = 0.7f-alphaTime;
		if (alpha<0) {
			dead = true;
			alpha = 0;
		}
		
		shaper.setColor(0.2f, 0.2f, 0.2f, alpha);
		for (int i=0; i<tail.size;i++) {
			Point t = tail.get(i);
			// Trail circles grow with their index, from radius 0 for the oldest point toward the
			// current radius for the newest.
			shaper.circle(t.x, t.y, radius*i/tail.size);
		}
		
		if (!dying) {
			shaper.setColor(0.9f, 0.4f, 0, 1);
			shaper.circle(pos.x, pos.y, radius-2);
			shaper.setColor(0.9f, 0.43f, 0, 1);
			shaper.circle(pos.x, pos.y, radius-4);
			shaper.setColor(0.9f, 0.47f, 0, 1);
			shaper.circle(pos.x, pos.y, radius-6);
			shaper.setColor(0.9f, 0.5f, 0, 1);
			shaper.circle(pos.x, pos.y, radius-8);
			shaper.setColor(0.9f, 0.53f, 0, 1);
			shaper.circle(pos.x, pos.y, radius-10);
			shaper.setColor(0.9f, 0.57f, 0, 1);
			shaper.circle(pos.x, pos.y, radius-12);
			shaper.setColor(0.9f, 0.6f, 0, 1);
			shaper.circle(pos.x, pos.y, radius-14);
			shaper.setColor(0.9f, 0.67f, 0, 1);
			shaper.circle(pos.x, pos.y, radius-16);
		}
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
