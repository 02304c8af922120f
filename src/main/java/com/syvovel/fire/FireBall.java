/*
 * Models a round projectile whose position comes from an attached Movement and which leaves a
 * shrinking trail. update advances the Movement from the fixed origin, copies its position into
 * pos and bounds, samples the trail and switches to dying once the Movement reports dead. render
 * draws the trail and stacked discs and sets dead when the fade ends, so render must keep being
 * called.
 */
package com.syvovel.fire;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.utilities.Movement;

public class FireBall {
	public Movement movement;
	public Vector2 origin = new Vector2();
	public Vector2 pos = new Vector2();
	public Vector2 vel = new Vector2();
	public Rectangle bounds = new Rectangle();
	public Array<Point> tail = new Array<Point>();
	public float stateTime = 0;
	public float alphaTime = 0;
	public float deadDistance;
	public float radius;
	public boolean dead = false;
	public boolean dying = false;
	
	public FireBall(float x, float y, float r, float d, boolean throwableType) {
		origin.set(x, y);
		pos.set(x, y);
		radius = r;
		// Starts as a radius-sized square centred on (x, y), then loses 4 per side; update
		// recentres it on pos.
		bounds.set(x - radius/2, y - radius/2, radius, radius);
		bounds.width -= 4;
		bounds.height -= 4;
	}
	
	public void update(float delta) {
		stateTime += delta;
		if (dying) alphaTime += delta;
		if (movement != null) {
			movement.update(origin.x, origin.y, delta);
			pos.set(movement.pos.x, movement.pos.y);
			bounds.setPosition(pos.x - bounds.width/2, pos.y - bounds.height/2);
			if (movement.dead) dying = true;
		}
		// One sample per 0.025 seconds at most, capped at 12 by dropping the oldest, so the trail
		// spans about 0.3 seconds.
		if (stateTime > .025f) {
			stateTime = 0;
			tail.add(new Point(pos.x, pos.y));
		}
		if (tail.size > 12) tail.removeIndex(0);
	}
	
	public void render(ShapeRenderer shaper) {
		// circle
		float alpha = 1;
		// The fade starts at 0.4 and drops one per second, so dead comes about 0.4 seconds after
		// dying began.
		if (dying) alpha = .4f - alphaTime;
		if (alpha < 0) {
			dead = true;
			alpha = 0;
		}
		shaper.setColor(.2f, .2f, .2f, .4f);
		for (int i = 0; i < tail.size; i++) {
			Point t = tail.get(i);
			// Index 0, the oldest, gets radius 0; a full trail draws its newest point at
			// radius·11/12.
			shaper.circle(t.x, t.y, radius*i/tail.size);
		}
		if (!dying) {
			// Discs shrink by 2 and are drawn largest first, so each smaller, yellower one covers
			// the last one's centre.
			shaper.setColor(.9f, .4f, 0, 1);
			shaper.circle(pos.x, pos.y, radius - 2);
			shaper.setColor(.9f, .43f, 0, 1);
			shaper.circle(pos.x, pos.y, radius - 4);
			shaper.setColor(.9f, .47f, 0, 1);
			shaper.circle(pos.x, pos.y, radius - 6);
			shaper.setColor(.9f, .5f, 0, 1);
			shaper.circle(pos.x, pos.y, radius - 8);
			shaper.setColor(.9f, .53f, 0, 1);
			shaper.circle(pos.x, pos.y, radius - 10);
			shaper.setColor(.9f, .57f, 0, 1);
			shaper.circle(pos.x, pos.y, radius - 12);
			shaper.setColor(.9f, .6f, 0, 1);
			shaper.circle(pos.x, pos.y, radius - 14);
			shaper.setColor(.9f, .67f, 0, 1);
			shaper.circle(pos.x, pos.y, radius - 16);
		} else {
			shaper.setColor(.4f, .2f, 0, alpha);
			shaper.circle(pos.x, pos.y, radius - 2);
			shaper.setColor(.4f, .215f, 0, alpha);
			shaper.circle(pos.x, pos.y, radius - 4);
			shaper.setColor(.4f, .235f, 0, alpha);
			shaper.circle(pos.x, pos.y, radius - 6);
			shaper.setColor(.4f, .250f, 0, alpha);
			shaper.circle(pos.x, pos.y, radius - 8);
			shaper.setColor(.4f, .265f, 0, alpha);
			shaper.circle(pos.x, pos.y, radius - 10);
			shaper.setColor(.4f, .285f, 0, alpha);
			shaper.circle(pos.x, pos.y, radius - 12);
			shaper.setColor(.4f, .3f, 0, alpha);
			shaper.circle(pos.x, pos.y, radius - 14);
			shaper.setColor(.4f, .335f, 0, alpha);
			shaper.circle(pos.x, pos.y, radius - 16);
		}
	}
	
	public void setMovement(Movement m) {
		movement = m;
	}
	
	private class Point {
		public float x, y;
		
		public Point(float tx, float ty) {
			x = tx;
			y = ty;
		}
	}
}
