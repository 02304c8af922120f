package com.syvovel.doublecross;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.syvovel.enemies.Enemy;
import com.syvovel.play.PlayScreen;
import com.syvovel.robobot.World;

/**
 * Drives two mirrored crosses around the hero; each cross damages an overlapping enemy once per
 * grace window.
 */
public class DoubleCrossManager {

	public boolean active = false;
	
	public PlayScreen playScreen;
	
	public Cross cross_a, cross_b;
	
	private Enemy currentEnemy;
	private boolean collision = false;
	private int dmg = 8;
	
	public DoubleCrossManager(PlayScreen playScreen) {
		
		this.playScreen = playScreen;
		
		cross_a = new Cross(0, 0, 1, Cross.NORMAL, true);
		cross_b = new Cross(0, 0, -1, Cross.ALT, true);
		
	}
	
	public void update(float delta) {
		
		// Clearing while inactive means a reactivation starts with no enemies marked as hit;
		// nothing is drawn either.
		if(!active) {
			//reset all hit enemies if the double cross is not active
			cross_a.hitEnemies.clear();
			cross_b.hitEnemies.clear();
			return;
		}
		
		updateCrosses(delta);
		render();
		
	}
	
	/**
	 * Centers follow the hero first, but collisions test bounds placed by the previous update, one
	 * frame behind.
	 */
	public void updateCrosses(float delta) {
		
		//calculate movement of crosses
		crossMove(cross_a);
		crossMove(cross_b);
		
		//check for collisions with casualties
		crossCollision(cross_a);
		crossCollision(cross_b);
		
		//update crosses
		cross_a.update(delta);
		cross_b.update(delta);
		
	}

	public void render() {
		
		World.blend();
		
		playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
		cross_a.render(playScreen.shaper);
		cross_b.render(playScreen.shaper);
		playScreen.shaper.end();
		
		World.unblend();
		
	}
	
	public void crossMove(Cross cross) {
		
		cross.setCenter(playScreen.hero.centerX(), playScreen.hero.centerY());
		
	}
	
	public void crossCollision(Cross cross) {
		
		collision = false;
		
		for (int i = 0; i < playScreen.enemyManager.enemies.size; i++) {

			playScreen.enemiesCheckedCount++;

			currentEnemy = playScreen.enemyManager.enemies.get(i);

			// The whole bounds rectangle is tested here, not the hor and vert bars.
			if (cross.bounds.overlaps(currentEnemy.bounds)) {
				//track enemies hit by cross so that they can be damaged only once during activation
				if (addToHitEnemies(cross, currentEnemy)) {
					collision = true;
					enemyHit(cross, currentEnemy);
					// Every new hit restarts this cross's grace timer, delaying the clearing of
					// its hit list.
					cross.grace = true;
					cross.gracePeriodTimer = 0;
				}
			}

		}
		
	}
	
	// returns true if enemy was not on the hit enemies list, adding it
	public boolean addToHitEnemies(Cross cross, Enemy enemy) {

		boolean added = true;
		// search through all already hit enemies for match to current enemy
		for (int i = 0; i < cross.hitEnemies.size; i++) {
			if (enemy == cross.hitEnemies.get(i)) {
				added = false;
			}
		}

		if (added) {
			cross.hitEnemies.add(enemy);
		}
		return added;

	}
	
	public void enemyHit(Cross cross, Enemy enemy) {
		
		playScreen.enemyManager.enemyHitManager.enemyHit(enemy, dmg);
		
		// Dead enemies are dropped from the list so it holds only living ones.
		if(enemy.health <= 0) {
			cross.hitEnemies.removeValue(enemy, true);
		}

	}
	
}
