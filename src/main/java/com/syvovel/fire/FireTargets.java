/*
 * Keeps a square half the screen width wide centred on the hero's bounds corner and hands every
 * enemy touching or inside it to the manager's addToLocks.
 */
package com.syvovel.fire;

import com.badlogic.gdx.math.Rectangle;
import com.syvovel.enemies.Enemy;
import com.syvovel.hero.Hero;
import com.syvovel.robobot.World;

public class FireTargets {
	public Hero hero;
	public Rectangle bounds = new Rectangle();
	public FireManager fireManager;
	public Enemy en;
	
	public FireTargets(FireManager fireManager) {
		this.fireManager = fireManager;
		// The hero is captured once, here.
		hero = fireManager.playScreen.hero;
		bounds.setSize(World.scrWd/2f, World.scrWd/2f);
		bounds.setPosition(hero.bounds.x - bounds.width/2, hero.bounds.y - bounds.width/2);
	}
	
	public void update() {
		bounds.setPosition(hero.bounds.x - bounds.width/2, hero.bounds.y - bounds.width/2);
		for (int i = 0; i < fireManager.playScreen.enemyManager.enemies.size; i++) {
			en = fireManager.playScreen.enemyManager.enemies.get(i);
			if (en.bounds.overlaps(bounds) || bounds.contains(en.bounds)) {
				if (fireManager.addToLocks(en)) System.out.println("en added");
			}
		}
	}
}
