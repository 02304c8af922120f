/*
 * Holds the mutable state of the player character: position, collision box, velocity, movement
 * state, facing, health, shield, and timers for dashing, hurting, dying and attacks. Other classes
 * read and write its public fields directly. update advances each running timer by the frame
 * delta, clears the hurt and attack flags once their limits pass, and keeps a trail of recent box
 * positions. resetToSpawn copies the stored spawn point back into position and restores state,
 * dash timers and health.
 */
package com.syvovel.hero;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.platforms.Platform;

public class Hero {

	/**
	 * Character codes share integer values with state codes, so only the field they are stored in,
	 * character or state, tells them apart.
	 */
	public static final int SPAWN = 0, DEAD = 1, FIGHTER = 2, ACROGHOST = 3, GUNNER = 4, BUMBLE = 5, KNIGHT = 1, ROBOBOT = 0;
	public static final int IDLE = 5, DASH = 6, JUMP = 3, RUN = 2, STUN = 7, HURT = 8, REBOUND = 9, FALL = 4;
	public static final int RIGHT = 1, LEFT = -1;
	
	
	public boolean alternateArt = false;
	
	public float width, height;
	public Vector2 pos = new Vector2();
	public Rectangle bounds = new Rectangle();
	
	public Vector2 spawn = new Vector2();
	public Vector2 vel = new Vector2();
	
	public int state, dir;
	public float stateTime, gravity, xSpeed, ySpeed, maxYSpeed;
	
	public float dashTime;
	public boolean dashCoolDown;
	public float dashCoolDownTime;
	
	/**
	 * Newest-first trail of recent box positions, capped at 30 entries by update.
	 */
	public Array<HeroPoint> shadowPoints = new Array<HeroPoint>();
	
	public Platform platform;
	private boolean hasShield = false;
	public HeroShield shield;
	
	public boolean charging = false;
	public float chargeTime = 0;
	public float chargeDuration;
	
	public boolean xfix, yfix;
	
	public boolean canDoubleJump = false;
	public boolean doubleJump = false;
	
	public int character;
	
	public float stunTime = 0, hurtTime = 0, reboundTime = 0, deadTime = 0;
	public boolean hurt;
	
	public boolean knightAttack;
	public float knightTime = 0;
	public boolean fightAttack;
	public float fightTime = 0;
	public boolean hand = false;
	public boolean newAttack = false;
	public float newTime = 0;
	
	/**
	 * health takes maxHealth's initial value of 5; changing maxHealth later does not change health
	 * until resetToSpawn copies it across.
	 */
	public int maxHealth = 5, health = maxHealth;
	
	public boolean fullImmunity = false;
	public boolean heroHit = false;
	
	public Hero(Vector2 pos) {
		this.pos.x = pos.x;
		this.pos.y = pos.y;
		
		this.bounds.height = 48;
		this.bounds.width = 32;
		
		bounds.setPosition(this.pos);
		
		this.spawn.x = pos.x;
		this.spawn.y = pos.y;
		
		this.vel.x = 0;
		this.vel.y = 0;
		
		// Runs after spawn is filled in, because it copies spawn into pos and bounds.
		resetToSpawn();
		
		setCharacter(ROBOBOT);
		
		this.xfix = false;
		this.yfix = false;
	}
	
	public void setCharacter(int c){
		this.character = c;
	}
	
	/**
	 * Midpoint of the collision box, not of pos; with the 32-wide box this is bounds.x + 16.
	 */
	public float centerX(){
		return bounds.x + bounds.width/2;
	}
	
	public float centerY(){
		return bounds.y + bounds.height/2;
	}
	
	/**
	 * Does not touch hurt, shield, charging or the attack flags, so those carry over a respawn.
	 */
	public void resetToSpawn(){
		pos.x = spawn.x;
		pos.y = spawn.y;
		
		bounds.setPosition(spawn);
		
		vel.set(0, 0);
		
		this.state = SPAWN;
		dir = RIGHT;
		this.stateTime = 0;
		this.dashTime = 0;
		
		this.dashCoolDown = false;
		this.dashCoolDownTime = 0;
		
		this.health = maxHealth;
	}
	
	public boolean hasShield(){
		return this.hasShield;
	}
	
	public void startShield(int health){
		hasShield = true;
		this.shield = new HeroShield(health);
	}
	
	public void endShield(){
		hasShield = false;
		shield = null;
	}
	
	

	public void update(float delta) {
		
		// Inserting at index 0 keeps the trail newest first, and the pop drops the oldest entry,
		// leaving at most 30.
		shadowPoints.insert(0, new HeroPoint(this.bounds.x, this.bounds.y, this.dir));
		if(shadowPoints.size > 30){
			shadowPoints.pop();
		}
		
		this.stateTime += delta;
		if(this.charging){
			this.chargeTime += delta;
		}
		if(this.state == DASH){
			this.dashTime += delta;
		}
		if(this.dashCoolDown){
			this.dashCoolDownTime += delta;
		}
		if(this.hurt){
			this.hurtTime += delta;
		}
		if(this.state == DEAD){
			this.deadTime += delta;
		}
		
		// Hurt lasts until hurtTime passes 2 seconds, checked after this frame's increment.
		if(this.hurtTime > 2f){
			this.hurt = false; this.hurtTime = 0;
		}
		
		if(this.knightAttack){
			this.knightTime += delta;
		}
		
		if(this.fightAttack){
			this.fightTime += delta;
		}
		
		if(this.newAttack){
			this.newTime += delta;
		}
		
		if(this.knightTime > .2f){
			this.knightAttack = false;
			this.knightTime = 0;
		}
		
		// Each finished fight attack flips hand, so consecutive attacks alternate.
		if(this.fightTime > .2f){
			this.fightAttack = false;
			this.fightTime = 0;
			hand = hand ? false : true;
		}
		
		if(this.newTime > .4f){
			this.newTime = 0;
			this.newAttack = false;
		}
		
	}
	

}
