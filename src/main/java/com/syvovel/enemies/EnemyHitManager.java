/*
 * Applies damage to enemies from weapons, dashes and area hits, and keeps a single acquired
 * target. Each hit first clears acquisition on every other enemy. A surviving enemy's position is
 * then copied into enemyManager.target and the star manager is told a target exists. A killed
 * enemy clears that flag and goes to the dead handler.
 */
package com.syvovel.enemies;

import com.badlogic.gdx.math.Rectangle;
import com.syvovel.hero.Hero;
import com.syvovel.hero.Weapon;
import com.syvovel.powerups.DoubleMightManager;

public class EnemyHitManager {
	public EnemyManager enemyManager;

	public boolean doubleMight = false;

	public EnemyHitManager(EnemyManager em) {
		this.enemyManager = em;
	}

	/**
	 * Immune enemies take nothing. Damage is multiplied under doubleMight, and rage targets lose
	 * half again, rounded down: 5 damage costs 5+2=7 health.
	 */
	public void enemyHit(Enemy enemy, int dmg) {
		if (!enemy.immune) {
			if (doubleMight) {
				dmg *= DoubleMightManager.multiplier;
			}
			enemy.health -= dmg;
			if (enemy.rageTarget) {
				enemy.health -= Math.floor(dmg / 2.0F);
			}
			enemy.hit = true;

			enemyAcquisitionCheck(enemy);

			if (enemy.health > 0) {
				// The acquire sound plays only on first acquisition, with a weapon other than
				// LIGHTNING, FIRE or SOLAR, and the ROBOBOT.
				if (!enemy.acquisition && enemyManager.playScreen.heroMaster.heroMoveManager.weapon != Weapon.LIGHTNING && enemyManager.playScreen.heroMaster.heroMoveManager.weapon != Weapon.SOLAR && enemyManager.playScreen.heroMaster.heroMoveManager.weapon != Weapon.FIRE && enemyManager.playScreen.hero.character == Hero.ROBOBOT) {
					enemyManager.playScreen.sound.acquireq = true;
				}
				enemy.acquisition = true;
				enemyManager.target.set(enemy.pos);
				enemyManager.playScreen.starManager.acquired = true;
			} else {
				enemyManager.playScreen.starManager.acquired = false;
				enemyManager.enemyDeadHandler.onEnemyDead(enemy);
			}

		}
	}


	/**
	 * A frozen enemy dies outright; any other loses one health.
	 */
	public void enemyDashed(Enemy enemy) {
		if (enemy.frozen) {
			enemy.health = 0;
		} else {
			enemy.health--;
		}
		enemy.hit = true;

		enemyAcquisitionCheck(enemy);

		if (enemy.health > 0) {
			if (!enemy.acquisition) {
				enemyManager.playScreen.sound.acquireq = true;
			}
			enemy.acquisition = true;
			enemyManager.target.set(enemy.pos);
			enemyManager.playScreen.starManager.acquired = true;
		} else {
			enemyManager.playScreen.starManager.acquired = false;
			enemyManager.enemyDeadHandler.onEnemyDead(enemy);
		}

	}



	public Enemy tOther;
	public void enemyAcquisitionCheck(Enemy enemy) {
		for (int i = 0; i < enemyManager.enemies.size; i++) {
			tOther = enemyManager.enemies.get(i);
			if (tOther != enemy) {
				tOther.acquisition = false;
			}
		}
	}

	/**
	 * Hits every in-view enemy that overlaps the rectangle, each for the same damage.
	 */
	public void testSpecial(Rectangle test, int damage) {
		for (int i = 0 ; i < enemyManager.enemies.size; i++) {
			if (!enemyManager.enemies.get(i).inView) {
				continue;
			}
			if (enemyManager.enemies.get(i).bounds.overlaps(test)) {
				enemyHit(enemyManager.enemies.get(i), damage);
			}
		}
	}

}
