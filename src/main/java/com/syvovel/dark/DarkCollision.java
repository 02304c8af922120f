/*
 * Checks each bat's four moons against every enemy, spending a moon on its first overlapping enemy
 * so it damages only once, then marking that enemy for the target display and queuing a hit or
 * death sound.
 */
package com.syvovel.dark;

import com.syvovel.enemies.Enemy;
import com.syvovel.play.PlayScreen;
import com.syvovel.star.Star;
import com.syvovel.utilities.EnemyIterator;

public class DarkCollision {
	
	public EnemyIterator enit;
	public Enemy tEnemy; 
	public int dmg = 2;
	
	public PlayScreen playScreen;
	public DarkManager darkManager; 
	
	
	
	public DarkCollision(PlayScreen playScreen, DarkManager darkManager){
		
		this.playScreen = playScreen;
		this.darkManager = darkManager;
		
	}
	
	
	
	public void update(){
		
		
		for (Bat bat : darkManager.bats){ 
			for (int i = 0; i < bat.wing.main.moons.size; i++){
				testEnemy(bat.wing.main.moons.get(i));
			}
		}
		
		
	}
	
	
	public void testHero(Star star){
		
		if (playScreen.hero.bounds.overlaps(star.bounds)){
			
			playScreen.snowManager.flakes.removeValue(star, true);
			
			playScreen.heroHitManager.heroHit();
			
			playScreen.sound.heroHitq = true;
			
		}
		
	}
	
	public void testEnemy(Moon moon){
		
		for (int i = 0; i < playScreen.enemyManager.enemies.size; i++){
			
			// Counts every moon-enemy pair tested, across all bats.
			playScreen.enemiesCheckedCount++;
			
			tEnemy = playScreen.enemyManager.enemies.get(i);
		
			// Once a moon is inactive it hits no later enemy in this loop or in any later frame.
			if (tEnemy.bounds.overlaps(moon.bounds) && moon.active){
				
				moon.active = false;
		
				playScreen.enemyManager.enemyHit(tEnemy, dmg);
				
				// addToDarks ignores an enemy already in the list, so repeated hits keep one
				// entry.
				darkManager.addToDarks(tEnemy);

				if (tEnemy.health <= 0)
					playScreen.sound.enemyDeadq = true;
				else
					playScreen.sound.enemyHitq = true;
				
			}
			
		}		
		
	}

	
	
}
