/*
 * Applies fist damage. For each target, every TargetPunch with any of its three boxes overlapping
 * it is checked, and when ts.addToStrikes(en) returns true the enemy hit manager deals dmg (3). A
 * death sound is then queued if health has reached zero, and a hit sound otherwise.
 */
package com.syvovel.fight;

import com.syvovel.enemies.Enemy;

public class FistCollision {

	public FightManager fightManager;
	public Enemy en;
	public TargetPunch ts;
	public int dmg = 3;
	
	public FistCollision(FightManager fightManager){
		this.fightManager = fightManager;
	}
	
	public void update(){
		for(int i = 0; i < fightManager.targets.size; ++i){
			en = fightManager.targets.get(i);
			testSlash(en);
		}
	}

	public void testSlash(Enemy en) {
		for(int j = 0; j < fightManager.targetSlashes.size; ++j){
			ts = fightManager.targetSlashes.get(j);
			if(ts.bounds1.overlaps(en.bounds) || 
					ts.bounds2.overlaps(en.bounds) || 
					ts.bounds3.overlaps(en.bounds)){
				if(ts.addToStrikes(en)){
					fightManager.playScreen.enemyManager.enemyHitManager.enemyHit(en, dmg);
					if(en.health <= 0){
						fightManager.playScreen.sound.enemyDeadq = true;
					}
					else{
						fightManager.playScreen.sound.enemyHitq = true;
					}
				}
			}
		}
	}
}
