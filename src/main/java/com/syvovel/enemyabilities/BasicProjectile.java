/*
 * Runs an enemy shooting cycle. After waiting period seconds it enters a firing phase: each update
 * adds converging EnemyCharge particles and tints the enemy between its colour and white through a
 * BiColorChanger, and every gap seconds it fires a Star along enemy.dir. After numToShoot shots it
 * restores the colour and waits again. Stars are moved every update, and one that touches the hero
 * is removed and sets heroHit unless the hero has fullImmunity. Example: period 2 and numToShoot 3
 * give a wait of just over 2 s, then shots roughly 0.75 s apart.
 */
package com.syvovel.enemyabilities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.syvovel.av.SoundMaster;
import com.syvovel.effects.BiColorChanger;
import com.syvovel.enemies.Enemy;
import com.syvovel.star.Star;

public class BasicProjectile extends Ability implements FilledShapeRenderable, Audible{

	
	public Star star;
	public Array<Star> stars;
	
	public Array<EnemyCharge> charges;
	
	public boolean friendly;
	

	/**
	 * These hide Ability's stateTime and enemy, and the implicit Ability() call leaves the
	 * inherited enemy null, so code holding this object as an Ability reads that null field.
	 */
	public float stateTime;
	public boolean preparing;
	public int numShot;
	public float gap;
	public float alpha;
	public Enemy enemy;
	private int dir;
	private SoundMaster sound;
	public int numToShoot;
	public float period;
	
	public BiColorChanger bcc;
	
	
	
	
	public BasicProjectile(SoundMaster sound, Enemy enemy,int numToShoot, float period){
		stars = new Array<Star>();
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
		// Tying the colour change time to gap makes one flash last as long as the wait between
		// shots.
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
				stars.add(new Star(enemy.centerX(), enemy.centerY(),enemy.dir, 0, friendly));
				bcc.reset();
				playSound();
				if(numShot >= numToShoot){
					// Sets the enemy back to the colour it had when the changer was built.
					enemy.color.set(bcc.originalA);
					preparing = true;
				}
				
			
		
			}
			
		}
		
		for(int i = 0; i < stars.size; i++){
			star = stars.get(i);
			star.update(delta);
			star.rotate(delta);
			if(star.bounds.overlaps(enemy.hero.bounds)){
				// The i-- keeps the loop on the element that moved into slot i.
				stars.removeIndex(i--);
				if(!enemy.hero.fullImmunity)
					enemy.hero.heroHit = true;
			}else if(Math.abs(star.pos.x - star.center.x)  > 650){
				stars.removeIndex(i--);
			}
			
			
		}
		
		for(int j = 0; j < charges.size; j++){
			charges.get(j).update(enemy.centerX(), enemy.centerY(), delta);
			if(charges.get(j).dead)charges.removeIndex(j--);
			
		}
	}
	
	public void createStar(){
		dir = enemy.dir;

		// Uses the right attack origin's x when dir is 1 and the left one's otherwise, but always
		// the left origin's y.
		stars.add(new Star(enemy.bounds.x + (dir==1?enemy.r_attackOrigin.x:enemy.l_attackOrigin.x),enemy.bounds.y + enemy.l_attackOrigin.y,dir,0, false));
	}
	@Override
	public void renderFilled(ShapeRenderer shaper) {
		for(int i = 0; i < stars.size; i++){
			stars.get(i).render(shaper);
		}
		for(int j = 0; j < charges.size;j++){
			charges.get(j).render(shaper, alpha);
		}
		
	}
	@Override
	public void outOfView() {
		// Only the stars are cleared; charge particles and the firing cycle carry on.
		stars.clear();
		
	}
	@Override
	public void playSound() {
		// Only sets the normalq flag on SoundMaster; nothing is played in this method.
		sound.normalq = true;
		
	}
	

	
	
}
