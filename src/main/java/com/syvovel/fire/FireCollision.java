/*
 * Resolves fire projectiles against enemies. For each meteor and fire throw, the first overlap
 * while the projectile is not dying marks it dying, damages that enemy and queues a death or hit
 * sound, so each projectile hits at most once.
 */
package com.syvovel.fire;

import com.syvovel.enemies.Enemy;
import com.syvovel.play.PlayScreen;
import com.syvovel.utilities.EnemyIterator;

public class FireCollision {
	public int dmg = 3;
	public Enemy tEnemy;
	public PlayScreen playScreen;
	public EnemyIterator enit;
	public FireManager fireManager;
	
	public FireCollision(PlayScreen playScreen) {
		this.playScreen = playScreen;
		enit = new EnemyIterator();
	}	
	
	/**
	 * Only this constructor sets fireManager, which update reads.
	 */
	public FireCollision(PlayScreen playScreen, FireManager fireManager) {
		this.playScreen = playScreen;
		this.fireManager = fireManager;
		enit = new EnemyIterator();
	}	
	
	public void update() {
		for (Meteor m : fireManager.meteors) {
			testEnemy(m);
		}
		
		for (FireThrow ft : fireManager.fireThrows) {
			testEnemy(ft);
		}
	}
	
	/**
	 * Queues a hero hit and its sound whenever the hero's bounds overlap the meteor.
	 */
	public void testHero(Meteor m) {
		if (playScreen.hero.bounds.overlaps(m.bounds)) {
			playScreen.heroHitManager.heroHit();
			playScreen.sound.heroHitq = true;
		}
	}
	
	public void testEnemy(Meteor m) {
		enit.initiate(playScreen.enemyManager.enemies);
 		while (enit.hasNext()) {
 			playScreen.enemiesCheckedCount++;
 			tEnemy = enit.getNext();
			if (tEnemy.bounds.overlaps(m.bounds)) {
				if (!m.dying) {
					m.dying = true;
					playScreen.enemyManager.enemyHit(tEnemy, dmg);
					if (tEnemy.health <= 0) {
						playScreen.sound.enemyDeadq = true;
					} else {
						playScreen.sound.enemyHitq = true;
					}
				}
			}
 		}
	}
	
	public void testEnemy(FireThrow ft) {
		for (int i = 0; i < playScreen.enemyManager.enemies.size; i++) {
			tEnemy = playScreen.enemyManager.enemies.get(i);
			if (tEnemy.bounds.overlaps(ft.bounds)) {
				if (!ft.dying) {
					ft.dying = true;
					// Fire throws deal 2 instead of dmg.
					playScreen.enemyManager.enemyHit(tEnemy, 2);
					if (tEnemy.health <= 0) {
						playScreen.sound.enemyDeadq = true;
					} else {
						playScreen.sound.enemyHitq = true;
					}
				}
			}
		}
	}
}
