/*
 * Applies an enemy hit to the hero: a shield absorbs it if present, otherwise health drops, then
 * the hero is stunned or killed and a sound flag is queued.
 */
package com.syvovel.hero;

import com.syvovel.play.PlayScreen;

public class HeroHitManager {

	public Hero hero;
	
	public PlayScreen playScreen;
	
	public HeroMaster heroMaster;
	
	public HeroShield shield;
	
	public HeroHitManager(PlayScreen playScreen){
		this.playScreen = playScreen;
		this.hero = playScreen.hero;
	}
	
	
	public HeroHitManager(HeroMaster heroMaster){
		this.heroMaster = heroMaster;
		this.playScreen = heroMaster.playScreen;
		this.hero = heroMaster.hero;
	}
	
	
	
	//Call this when the hero gets hit by an enemy, needs to refer to shield first
	public void heroHit(){
		// A hurt hero ignores hits unless dashing; a stunned or rebounding hero ignores them
		// entirely.
		if(hero.hurt && hero.state != Hero.DASH) return;
		if(hero.state == Hero.STUN || hero.state == Hero.REBOUND) return;
		if(hero.hasShield()){
			heroShieldHit();
		} else {
			heroHealthHit();
		}
		
		// A shield hit leaves health unchanged, so this reaches DEAD only when health had already
		// dropped to zero or below.
		if(hero.health <= 0){
			this.playScreen.sound.heroDeadq = true;
			heroDead();
		} else {
			this.playScreen.sound.heroHitq = true;
			hero.state = Hero.STUN;
		}
	}
	
	private void heroShieldHit(){
		shield = hero.shield;
		shield.shieldHealth--;
		
		if(shield.shieldHealth <= 0){
			hero.endShield();
		}
	}

	private void heroHealthHit(){
		hero.health--;
	}
	
	public void heroDead(){
		hero.state = Hero.DEAD;
	}
}
