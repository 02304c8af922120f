/*
 * A short-lived circle that starts at a random point inside a screen-sized box around a target and
 * moves toward it, shrinking as it closes in, and is marked dead after half a second.
 */
package com.syvovel.powerups;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.syvovel.robobot.World;

/** a single charge in a rain of refreshing powerups */

public class RefreshCharge {
	public Vector2 pos = new Vector2();
	public Vector2 vel = new Vector2();
	public Vector2 target = new Vector2();
	public Vector2 targetOrigin = new Vector2();
	public Rectangle bounds = new Rectangle();
	public float stateTime = 0;
	public float dieTime = 0.5f;
	public float radius;
	public boolean dead = false;
	
	public RefreshCharge(float x, float y){
		targetOrigin.set(x, y);
		target.set(x, y);
		pos.x = target.x - World.scrWd/2 + (float) Math.random() * World.scrWd;
		pos.y = target.y - World.scrHt/2 + (float) Math.random() * World.scrHt;
		vel.set(target.x - pos.x, target.y - pos.y);
		bounds.set(pos.x, pos.y, 48, 48);
		// Radius is squared distance over 1600, so a charge 200 units away gets 40000 / 1600 = 25.
		radius = pos.dst2(target)/ 1600f;
	}
	public void update(float x, float y, float delta){
		stateTime += delta;
		if(stateTime > dieTime){
			dead = true;
		}
		target.set(x, y);
		
		float offx = targetOrigin.x - target.x;
		float offy = targetOrigin.y - target.y;
		// Velocity is fixed at spawn; adding how far the target has moved since then lets the
		// charge follow a moving target, and at 1.2 times velocity for 0.5 seconds it covers 60%
		// of the original gap.
		pos.x += (vel.x - offx) * delta * 1.2f;
		pos.y += (vel.y - offy) * delta * 1.2f;
		bounds.setPosition(pos);
		radius = pos.dst2(target)/ 1600f;
	}
	public void render(ShapeRenderer shaper){
		shaper.setColor(0.5f, 1, 0.5f, 0.5f);
		shaper.circle(pos.x, pos.y, radius);
	}
}
