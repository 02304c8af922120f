/*
 * Each frame, tests every moon of every bubble against every enemy. An active moon is spent on its
 * first overlap to damage that enemy, add it to the manager's darks list and queue a hit or death
 * sound. testHero instead removes an overlapping star from the snow flakes and reports a hero hit.
 */
package com.syvovel.bubble;

import com.syvovel.enemies.Enemy;
import com.syvovel.play.PlayScreen;
import com.syvovel.star.Star;

public class BubbleCollision {

	public PlayScreen playScreen;
	public BubbleManager bubbleManager;
	
	public Enemy tEnemy;

	public int dmg = 2;

	public BubbleCollision(PlayScreen playScreen, BubbleManager bubbleManager) {
		this.playScreen = playScreen;
		this.bubbleManager = bubbleManager;
	}

	public void update() {

		for (Bubble bubble : bubbleManager.bubbles) {
			for (int i = 0; i < bubble.orbit.main.moons.size; i++) {
				testEnemy(bubble.orbit.main.moons.get(i));
			}
		}
	}

	public void testHero(Star star) {
		if (playScreen.hero.bounds.overlaps(star.bounds)) {
			playScreen.snowManager.flakes.removeValue(star, true);
			playScreen.heroHitManager.heroHit();
			playScreen.sound.heroHitq = true;
		}
	}

	public void testEnemy(BubbleMoon moon) {
		for (int i = 0; i < playScreen.enemyManager.enemies.size; i++) {
			tEnemy = playScreen.enemyManager.enemies.get(i);
			if (tEnemy.bounds.overlaps(moon.bounds) && moon.active) {
				// Switched off before damage is dealt, so a moon hits at most one enemy in its
				// lifetime.
				moon.active = false;
				playScreen.enemyManager.enemyHit(tEnemy, dmg);
				bubbleManager.addToDarks(tEnemy);
				if (tEnemy.health <= 0) {
					playScreen.sound.enemyDeadq = true; 
				} else {
					playScreen.sound.enemyHitq = true; 
				}
			}
		}
	}
}
