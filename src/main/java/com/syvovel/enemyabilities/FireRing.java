/*
 * Runs a repeating three-phase enemy attack. Charging spawns charge particles and drives the
 * enemy's color from bcc. Bursting launches spiral-moving fireballs from the enemy's center at a
 * fixed interval. Cooling waits until every fireball is gone before charging again. update
 * dispatches on the state field, then on every frame, whatever the phase, re-anchors each fireball
 * to the enemy center, advances it and removes it on a hero hit or death, while renderFilled draws
 * the fireballs and charges held in the two shared arrays.
 */
package com.syvovel.enemyabilities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.effects.BiColorChanger;
import com.syvovel.enemies.Enemy;
import com.syvovel.fire.FireBall;
import com.syvovel.utilities.Movement;
import com.syvovel.utilities.SpiralMovement;

public class FireRing extends Ability implements FilledShapeRenderable{
	private Array<FireBall> fireballs = new Array<FireBall>();
	private static final int CHARGING = 0;
	private static final int BURSTING = 1;
	private static final int COOLING = 2;
	private Array<EnemyCharge> charges = new Array<EnemyCharge>();
	/**
	 * Holds one of the three constants above; the cycle is always CHARGING to BURSTING to COOLING
	 * and back to CHARGING.
	 */
	private int state = CHARGING;
	private float chargingTime = 0;
	private float coolingTime = 0;
	private float chargingThreshold = 1; 
	private float coolingThreshold = 1;
	private BiColorChanger bcc;
	private int numFireballsToMake = 8;
	private int fireballCount = 0;
	private float fireballInterval = 0.28F;
	private float intervalTime = 0;
	public float angle;
	public float angleVel;
	public float radVel;
	public float deadRadius;
	public Vector2 center;
	public Vector2 pos;
	public boolean dead = false;
	
	public float radius;
	
	
	public FireRing(Enemy enemy){
		this.enemy = enemy;
		this.deadRadius = 256;
		this.radius = deadRadius;
		this.bcc = new BiColorChanger(this.enemy.color, new Color(Color.WHITE));
		// The color change is timed to chargingThreshold, so one full change spans one charging
		// phase (1 second by default).
		this.bcc.setChangeTime(chargingThreshold);
		
		
	}
	
	
	@Override
	public void update(float delta) {
		if(state == CHARGING){
			updateCharging(delta);
		}else if(state == BURSTING){
			updateBursting(delta);
		}else if(state == COOLING){
			updateCooling(delta);
		}
		
		
		// Removing with i-- keeps the element that shifts into slot i from being skipped; a
		// fireball touching the hero is removed even when the hero is fully immune, it just sets
		// no hit.
		for(int i = 0; i < fireballs.size; i++){
			fireballs.get(i).origin.set(this.enemy.centerX(), this.enemy.centerY());
			this.fireballs.get(i).update(delta);
			if(fireballs.get(i).bounds.overlaps(enemy.hero.bounds)){
				fireballs.removeIndex(i--);
				if(!enemy.hero.fullImmunity){
					enemy.hero.heroHit = true;
					
				}
			}else if(fireballs.get(i).dead){
				fireballs.removeIndex(i--);
			}
		}
	}
	private void updateCooling(float delta) {
		// Cooling time only accumulates once the array is empty, so the 1 second cooldown starts
		// after the last fireball of the burst is removed.
		if(this.fireballs.size == 0){
			this.coolingTime += delta;
			if(coolingTime > coolingThreshold){
				this.state = CHARGING;
				this.coolingTime = 0;
			}
		}
		
		
	}

	private void updateBursting(float delta) {
		// Charges created while charging keep moving and expiring during the burst, but no new
		// ones are added here.
		updateCharges(delta);
		intervalTime += delta;
		// intervalTime enters this phase preset to fireballInterval, so the first frame with a
		// positive delta already exceeds it and fires at once; later fireballs follow roughly
		// every 0.28 seconds plus up to one frame.
		if(intervalTime > fireballInterval){
			FireBall fb = new FireBall(this.enemy.centerX(), this.enemy.centerY(), 18, deadRadius, this.dead);
			Movement movement =  new SpiralMovement(fb.pos, 32, deadRadius, 32, 2);
			fb.setMovement(movement);
			fireballs.add(fb);
			intervalTime = 0;
			this.fireballCount++;
			
			// This check runs after the increment, so a numFireballsToMake of 8 spawns 8 fireballs
			// per burst.
			if(fireballCount >= numFireballsToMake){
				fireballCount = 0;
				this.state = COOLING;
			}
		}
	}

	private void updateCharging(float delta) {
		// One charge is added per frame while charging, so the number of charges grows with the
		// frame rate.
		charges.add(new EnemyCharge(this.enemy.centerX(), this.enemy.centerY()));
		bcc.update(delta);
		// Overwrites the enemy's RGB each frame with bcc's current color at full alpha.
		this.enemy.color.set(bcc.cr, bcc.cg, bcc.cb, 1);
		updateCharges(delta);
		chargingTime += delta;
		if(chargingTime > chargingThreshold){
			this.state = BURSTING;
			this.chargingTime = 0;
			// Presets the interval timer so bursting fires its first fireball immediately.
			intervalTime = fireballInterval;
			bcc.reset();
			// Puts the enemy back to bcc's stored original color once charging ends, since the
			// lines above had been overwriting it.
			this.enemy.color.set(bcc.originalA);
		}
		
		
	}

	@Override
	public void renderFilled(ShapeRenderer shaper) {
		for(int i = 0; i < this.fireballs.size; i++){
			fireballs.get(i).render(shaper);
		}
		for(int j = 0; j < charges.size; j++){
			this.charges.get(j).render(shaper, 1);
		}
		
	}
	/**
	 * Moves each charge relative to the enemy's current center and drops dead ones, stepping the
	 * index back after each removal.
	 */
	private void updateCharges(float delta){
		for(int j = 0; j < charges.size; j++){
			charges.get(j).update(this.enemy.centerX(), this.enemy.centerY(), delta);
			if(charges.get(j).dead){
				charges.removeIndex(j--);
			}
		}
	}

}
