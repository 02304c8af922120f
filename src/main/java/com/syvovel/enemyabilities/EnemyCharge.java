/*
 * A short-lived white particle that starts at a random point up to 100 units from a target on each
 * axis and moves toward it. Its velocity is the whole starting offset scaled by 1.2 per second, so
 * in its 0.5 s life it covers about 60% of the gap. The radius is the squared distance divided by
 * 1200 at first and by 1600 after each update. An offset of (60, 80) starts at radius 10000/1200,
 * about 8.3.
 */
package com.syvovel.enemyabilities;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class EnemyCharge {
	
	public Vector2 pos, vel, target, targetOrigin;
	public Rectangle bounds;
	
	public float stateTime;
	public float dieTime;
	public boolean dead;
	public float radius;

	
	public EnemyCharge(float x, float y){
		bounds = new Rectangle();
		pos = new Vector2();
		target = new Vector2();
		targetOrigin = new Vector2();
		vel = new Vector2();
		stateTime = 0;
		dieTime = 0.5f;
		dead = false;
		targetOrigin.set(x, y);
		target.set(x, y);
		pos.x = (float) (target.x -100 + Math.random() * (200));
		pos.y = (float) (target.y -100 + Math.random() * (200));
		vel.set(target.x - pos.x, target.y - pos.y);
		radius = pos.dst2(target)/1200;
	}
	
	 public void update(float x, float y, float delta){
		stateTime += delta;
		if(stateTime > dieTime) dead = true;
		target.set(x, y);
		// The target's shift since creation is subtracted from the velocity, so the particle
		// drifts along with a moving enemy.
		float offx = targetOrigin.x - target.x;
		float offy =  targetOrigin.y - target.y;
		
		pos.x += (vel.x - offx) * delta * 1.2f;
		pos.y += (vel.y - offy) * delta * 1.2f;
		radius = pos.dst2(target)/1600;
		
	}
	 
	 public void render(ShapeRenderer shaper, float alpha){
		shaper.setColor(1,1,1,alpha);
		shaper.circle(pos.x,pos.y,radius);
	
	}
	
}
