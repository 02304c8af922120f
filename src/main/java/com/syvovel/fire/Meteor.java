/*
 * A meteor that falls from above toward a target point, trails smoke and then fades. Each
 * constructor starts it at a random x within one screen width centred on the target, sets the
 * velocity to the full displacement, and places a 48x48 bounds. update moves it while it is not
 * dying, keeps bounds at pos and records a trail point about every 0.025 s. Nothing in this class
 * sets dying; once other code sets it, the meteor stops and render switches to dim brown rings
 * that fade with the trail. render sets dead once the alpha falls below zero.
 */
package com.syvovel.fire;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.robobot.World;

public class Meteor {
	public Vector2 target = new Vector2();
	public Vector2 pos = new Vector2();
	public Vector2 vel = new Vector2();
	public Rectangle bounds = new Rectangle();
	
	public Array<Point> tail = new Array<Point>();
	
	public float stateTime = 0;
	public float alphaTime = 0;
	public float radius = 24;
	public boolean dying = false;
	public boolean dead = false;
	
	public Meteor(float x, float y) {
		target.set(x, y);
		// pos.x lies in [target.x - scrWd/2, target.x + scrWd/2), so the meteor can come in at an
		// angle from either side.
		pos.x = target.x-World.scrWd/2+(float)Math.random()*World.scrWd;
		pos.y = target.y+World.scrHt;
		// The velocity equals the whole path per second, so with the 1.1 factor in update the
		// meteor reaches the target in about 0.91 s whatever the distance. For example, a drop
		// height of 400 gives vel.y = -400 and a fall speed of 440 units per second.
		vel.set(target.x-pos.x, target.y-pos.y);
		
		// Bounds is anchored with its lower-left corner at pos, and its size is twice the 24
		// radius.
		bounds.set(pos.x, pos.y, 48, 48);
	}
	
	/**
	 * Same as the other constructor, but with the drop height given instead of one screen height.
	 */
	public Meteor(float x, float y, float height) {
		target.set(x, y);
		pos.x = target.x-World.scrWd/2+(float)Math.random()*World.scrWd;
		pos.y = target.y+height;
		vel.set(target.x-pos.x, target.y-pos.y);
		
		bounds.set(pos.x, pos.y, 48, 48);
	}
	
	public void update(float delta) {
		stateTime+=delta;
		alphaTime+=delta/2;
		// While dying, the meteor stays where it is, but time still advances so the fade and the
		// trail carry on.
		if (!dying) {
			pos.x+=vel.x*delta*1.1f;
			pos.y+=vel.y*delta*1.1f;
		}
		bounds.setPosition(pos);
		
		if (stateTime>0.025f) {
			stateTime = 0;
			tail.add(new Point(pos.x, pos.y));
		}
	}
	
	public void render(ShapeRenderer shaper) {
		// Fades from 0.8 at half speed, so the meteor is marked dead after about 1.6 s of updates.
		float alpha = 0.8f-alphaTime;

		if (alpha<0) {
			dead = true;
			alpha = 0;
		}
		
		shaper.setColor(0.2f, 0.2f, 0.2f, alpha);
		for (int i=0; i<tail.size;i++) {
			Point t = tail.get(i);
			// Trail circles here use a fixed maximum of 24 rather than the current radius.
			shaper.circle(t.x, t.y, 24f*i/tail.size);
		}
		
		if (!dying) {
			shaper.setColor(0.8f, 0.4f, 0, 1);
			shaper.circle(pos.x, pos.y, radius-2);
			shaper.setColor(0.8f, 0.43f, 0, 1);
			shaper.circle(pos.x, pos.y, radius-4);
			shaper.setColor(0.8f, 0.47f, 0, 1);
			shaper.circle(pos.x, pos.y, radius-6);
			shaper.setColor(0.8f, 0.5f, 0, 1);
			shaper.circle(pos.x, pos.y, radius-8);
			shaper.setColor(0.8f, 0.53f, 0, 1);
			shaper.circle(pos.x, pos.y, radius-10);
			shaper.setColor(0.8f, 0.57f, 0, 1);
			shaper.circle(pos.x, pos.y, radius-12);
			shaper.setColor(0.8f, 0.6f, 0, 1);
			shaper.circle(pos.x, pos.y, radius-14);
			shaper.setColor(0.8f, 0.67f, 0, 1);
			shaper.circle(pos.x, pos.y, radius-16);
		} else {
			shaper.setColor(0.4f, 0.2f, 0, alpha);
			shaper.circle(pos.x, pos.y, radius-2);
			shaper.setColor(0.4f, 0.215f, 0, alpha);
			shaper.circle(pos.x, pos.y, radius-4);
			shaper.setColor(0.4f, 0.235f, 0, alpha);
			shaper.circle(pos.x, pos.y, radius-6);
			shaper.setColor(0.4f, 0.25f, 0, alpha);
			shaper.circle(pos.x, pos.y, radius-8);
			shaper.setColor(0.4f, 0.265f, 0, alpha);
			shaper.circle(pos.x, pos.y, radius-10);
			shaper.setColor(0.4f, 0.285f, 0, alpha);
			shaper.circle(pos.x, pos.y, radius-12);
			shaper.setColor(0.4f, 0.3f, 0, alpha);
			shaper.circle(pos.x, pos.y, radius-14);
			shaper.setColor(0.4f, 0.335f, 0, alpha);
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
