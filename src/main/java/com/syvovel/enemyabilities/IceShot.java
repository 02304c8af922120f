/*
 * Alternates a waiting phase of period seconds with a shooting phase that fires numToShoot
 * icicles, one every gap seconds. Each icicle spans from a random point near the enemy to the
 * hero's center at the moment of firing. While shooting, a charge particle is added each frame and
 * the enemy color follows bcc, and the original color is restored after the last shot. Every
 * update, in either phase, also advances icicles and charges and removes those that hit the hero
 * or die. stateTime is the single timer for both phases and is zeroed at each transition.
 */
package com.syvovel.enemyabilities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.syvovel.av.SoundMaster;
import com.syvovel.effects.BiColorChanger;
import com.syvovel.enemies.Enemy;
import com.syvovel.hero.Hero;
import com.syvovel.knight.KnightPoint;
import com.syvovel.snow.Icicle;

public class IceShot extends Ability implements FilledShapeRenderable, Audible, HeroTargetable{
	public Array<Icicle> ices;
	public Icicle ice;
	public Array<EnemyCharge> charges;
	public Hero hero;
	public boolean friendly = false;
	public float stateTime = 0;
	public boolean preparing = true;
	private SoundMaster sound;
	public int numShot = 0;
	public float gap = 0.35f;
	public float alpha = 1;
	public int numToShoot;
	public float period;
	public BiColorChanger bcc;
	public IceShot(Hero hero, SoundMaster sound, Enemy enemy, int numToShoot, float period){
		this.ices = new Array<Icicle>();
		this.charges = new Array<EnemyCharge>();
		this.hero = hero;	
		this.enemy = enemy;
		this.sound = sound;
		this.numToShoot = numToShoot;
		this.period = period;
		bcc = new BiColorChanger(this.enemy.color, new Color(Color.WHITE));
		// The change time equals gap, and bcc is reset after each shot, so the color cycle
		// restarts for every icicle.
		bcc.setChangeTime(gap);
	}
	@Override
	public void update(float delta) {
		this.stateTime+=delta;
		
		if(preparing){
			// When the wait ends, shot count, alpha and colors are reset before shooting begins.
			if(stateTime > period){
				stateTime = 0;
				this.preparing = false;
				this.numShot = 0;
				this.alpha = 1;
				this.bcc.reset();
			}
		}else{
			charges.add(new EnemyCharge(this.enemy.centerX(), this.enemy.centerY()));
			bcc.update(delta);
			this.enemy.color.set(bcc.cr, bcc.cg, bcc.cb, 1);
			// With gap 0.35 and numToShoot 3, shots land about 0.35, 0.70 and 1.05 seconds into
			// the phase; stateTime is already 0 when waiting resumes, so the next volley starts a
			// full period later.
			if(stateTime > gap){
				this.numShot++;
				this.stateTime = 0;
				createIcicle();
				bcc.reset();
				playSound();
				// Checked after the increment, so a numToShoot of 0 or less still fires one icicle
				// before waiting resumes.
				if(numShot >= numToShoot){
					this.enemy.color.set(bcc.originalA);
					preparing = true;
                }
				
			}
		}
		// A hit icicle is removed even when the hero is fully immune; only heroHit depends on
		// immunity.
		for(int i = 0; i < ices.size; i++){
			ice = ices.get(i);
			ice.update(delta);
			if(ice.bounds.overlaps(enemy.hero.bounds)){
				ices.removeIndex(i--);
				if(!enemy.hero.fullImmunity){
					enemy.hero.heroHit = true;
					
				}
			}else if(ice.dead){
				ices.removeIndex(i--);
			}
		}

		for(int j = 0; j < charges.size; j++){
			charges.get(j).update(this.enemy.centerX(), this.enemy.centerY(), delta);
			if(charges.get(j).dead){
				charges.removeIndex(j--);
			}
		}
		
	}
	public void createIcicle(){
		// Offsets are 0 to 64 on each axis and only in the positive x and y directions from the
		// enemy's center.
		float xdif = (float) (Math.random() * 64);
		float ydif = (float) (Math.random() * 64);
		float xtip =  xdif+ this.enemy.centerX();
		float ytip = ydif + this.enemy.centerY();
		this.ices.add(new Icicle(new KnightPoint(this.hero.centerX() , this.hero.centerY()),new KnightPoint(xtip, ytip)));
	}
	
	@Override
	public void renderFilled(ShapeRenderer shaper) {
		for(int i = 0; i < ices.size; i++){
			ices.get(i).renderFilled(shaper);
		}
		for(int i = 0; i < charges.size; i++){
			charges.get(i).render(shaper, this.alpha);
		}
		
	}
	@Override
	public void outOfView(){
		// Only in-flight icicles are dropped; charges, timers and phase are kept.
		this.ices.clear();
	}
	@Override
	public void playSound() {
		// Only sets a flag on the SoundMaster; no sound is played from this method.
		this.sound.normalq = true;	
	}
	@Override
	public void setHero(Hero hero) {
		this.hero = hero;
	}
	@Override
	public Hero getHero() {
		return this.hero;
	}
}
