/*
 * Runs the same wait-then-fire cycle as BasicProjectile, but each shot releases a Bubble of size
 * 18 from the enemy centre instead of a star. The bubble gets a RisingMovement at speed 64 that is
 * limited by a maximum height of 256. Each update moves every bubble, removes one that overlaps
 * the hero (setting heroHit unless the hero has fullImmunity), and removes one whose dead flag is
 * set. Charge particles follow the enemy centre and expire on their own. Bubbles are drawn in both
 * a filled pass and a line pass, and charges only in the filled pass.
 */
package com.syvovel.enemyabilities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.syvovel.av.SoundMaster;
import com.syvovel.dark.Bubble;
import com.syvovel.effects.BiColorChanger;
import com.syvovel.enemies.Enemy;
import com.syvovel.utilities.Movement;
import com.syvovel.utilities.RisingMovement;

//rising bubbles (dark matterish)

public class BubbleRiser extends Ability implements FilledShapeRenderable, LineShapeRenderable, Audible {

	public Bubble bubble;
	public Array<Bubble> bubbles;
	public Array<EnemyCharge> charges;
	
	
	public boolean friendly;
	

	/**
	 * These hide Ability's stateTime and enemy; the inherited enemy stays null because only the
	 * no-argument Ability constructor runs.
	 */
	public float stateTime;
	public boolean preparing;
	public int numShot;
	public float gap;
	public float alpha;
	/**
	 * Passed with risingVelocity to every RisingMovement, so all bubbles rise at the same speed
	 * and share one height limit.
	 */
	private float maxHeight = 256;
	private float risingVelocity = 64;
	public Enemy enemy;
	private int dir;
	private SoundMaster sound;
	public int numToShoot;
	public float period;
	
	public BiColorChanger bcc;
	
	
	
	
	public BubbleRiser(SoundMaster sound, Enemy enemy,int numToShoot, float period){
		bubbles = new Array<Bubble>();
		charges = new Array<EnemyCharge>();
		friendly = false;
		stateTime  = 0;
		preparing = true;
		numShot = 0;
		gap = 0.75f;
		alpha = 1f;
		this.enemy = enemy;
		this.sound = sound;
		this.numToShoot = numToShoot;
		
		this.period = period;
		
		bcc = new BiColorChanger(this.enemy.color, new Color(Color.WHITE));
		bcc.setChangeTime(gap);
	
		
		
	}
	
	
	@Override
	public void update(float delta) {
		stateTime += delta;
		if(preparing){
			
			
			if(stateTime > period){
				stateTime = 0;
				preparing = false;
				numShot  = 0;
				alpha = 1;
				bcc.reset();
				
			}
			
		}else{
			//charging particles
			charges.add(new EnemyCharge(enemy.centerX(), enemy.centerY()));
			bcc.update(delta);
			enemy.color.set(bcc.cr,bcc.cg,bcc.cb,1);
			
			
			//shooting
			if(stateTime > gap){
				numShot++;
				stateTime = 0;
				Bubble bub = new Bubble(enemy.centerX(), enemy.centerY(),18);
				// The movement is built on bub.center, so it steers the bubble through that
				// vector.
				Movement m = new RisingMovement(bub.center,risingVelocity,maxHeight);
				
				bub.setMovement(m);
				bubbles.add(bub);
				bcc.reset();
				playSound();
				if(numShot >= numToShoot){
					// Shot count reached: the enemy gets back its original colour and the cycle
					// returns to waiting for period seconds.
					enemy.color.set(bcc.originalA);
					preparing = true;
				}
				
			
		
			}
			
		}
		
		for(int i = 0; i < bubbles.size; i++){
			bubble = bubbles.get(i);
			bubble.update(delta);
			
			if(bubble.bounds.overlaps(enemy.hero.bounds)){
				// The i-- keeps the loop on the bubble that shifted into slot i after the removal.
				bubbles.removeIndex(i--);
				if(!enemy.hero.fullImmunity)
					enemy.hero.heroHit = true;
					
			}else if(bubble.dead){
				bubbles.removeIndex(i--);
			}
			
			
		}
		
		for(int j = 0; j < charges.size; j++){
			charges.get(j).update(enemy.centerX(), enemy.centerY(), delta);
			if(charges.get(j).dead)charges.removeIndex(j--);
			
		}
		
	}


	@Override
	public void renderFilled(ShapeRenderer shaper) {
		for(int i = 0; i < bubbles.size;i++){
			bubbles.get(i).renderFilled(shaper);
		}
		for(int j = 0; j < charges.size;j++){
			charges.get(j).render(shaper,alpha);
		}
		
		
	}


	@Override
	public void outOfView() {
		// Clears only the bubbles; the timer and the charge list keep running.
		bubbles.clear();
		
	}
	@Override
	public void playSound() {
		// Only sets SoundMaster's normalq flag, the same request BasicProjectile makes.
		sound.normalq = true;
		
		
	}
	@Override
	public void renderLine(ShapeRenderer shaper) {
		// The outline pass, run separately from renderFilled.
		for(int i = 0; i < bubbles.size;i++){
			bubbles.get(i).renderLine(shaper);
		}
		
	}

}
