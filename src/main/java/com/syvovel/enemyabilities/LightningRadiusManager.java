/*
 * Keeps a LightningRadius centered on the enemy and loops its radius: grow, shrink, then rest. It
 * flags a hero hit when the hero overlaps it. update advances stateTime, recomputes the radius,
 * passes center and radius to lr, rotates it and then checks collision. The no-argument
 * constructor leaves enemy and lr unset, so update and rendering need the Enemy constructor.
 */
package com.syvovel.enemyabilities;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.syvovel.enemies.Enemy;
import com.syvovel.hero.Hero;
import com.syvovel.lightning.LightningRadius;

public class LightningRadiusManager extends Ability implements FilledShapeRenderable, LineShapeRenderable {
	public float stateTime = 0;
	public boolean growing = true;
	public LightningRadius lr;
	public float radius;
	public float maxRadius = 180;
	/**
	 * Evaluated after maxRadius, giving 180 / 3 = 60.
	 */
	public float minRadius = maxRadius / 3;
	public boolean friendly = false;
	public boolean waiting = false;
	
	
	
	public LightningRadiusManager() {
	
	}
	public LightningRadiusManager(Enemy enemy){
		this.enemy = enemy;
		this.lr = new LightningRadius(enemy.centerX(), this.enemy.centerY(), friendly);
	}
	
	@Override
	public void update(float delta) {
		stateTime += delta;
		updateRadius(delta);
		this.lr.update(this.enemy.centerX(), this.enemy.centerY(), radius, delta);
		this.lr.rotate(delta);
		checkCollision();
	}
	
	@Override
	public void renderFilled(ShapeRenderer shaper) {
		this.lr.renderFilled(shaper);
	}
	
	@Override
	public void renderLine(ShapeRenderer shaper) {
		this.lr.renderLine(shaper);
	}
	
	@Override
	public void outOfView(){
		// Restarts the cycle growing from minRadius with a fresh timer.
		this.stateTime = 0;
		this.radius = minRadius;
		
		this.waiting = false;
		this.growing = true;
	}
	
	public void updateRadius(float delta){
		if(growing){
			// Growing is linear: from 60 at 50 per second, the radius passes 180 after 2.4 seconds
			// and is clamped there.
			radius = stateTime * 50 + minRadius;
			if(radius > maxRadius){
				growing = false;
				radius = maxRadius;
				stateTime = 0;
			}
		}
		if(!growing){
			if(!waiting){
				// stateTime keeps accumulating, so each frame subtracts a larger amount and the
				// shrink speeds up until the radius drops below 60.
				radius -= (stateTime * 30);
				if(radius < minRadius){
					stateTime = 0;
					radius = minRadius;
					waiting = true;
				}
			}
			if(waiting){
				// update already added delta this frame, so stateTime rises twice per frame while
				// waiting and passes 5 after about 2.5 seconds.
				stateTime += delta;
				if(stateTime > 5){
					waiting = false;
					growing = true;
					stateTime = 0;
				}
				
			}
			
		}
	}
	
	// hero states 6, 7 and 9 are compared against the hero's state codes
	private void checkCollision(){
		// A hit needs the hero to be unhurt or dashing, not stunned or rebounding, overlapping
		// lr's bounds and not fully immune.
		if((!enemy.hero.hurt || enemy.hero.state == Hero.DASH) && enemy.hero.state != Hero.STUN
				&& enemy.hero.state != Hero.REBOUND){
			if(enemy.hero.bounds.overlaps(lr.bounds) && !enemy.hero.fullImmunity){
				enemy.hero.heroHit = true;
			}
		}
		
	}
	

}
