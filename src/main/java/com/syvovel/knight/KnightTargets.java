/*
 * Keeps the knight's target list in step with the enemies near the hero. update() runs the static
 * gather() with the manager's list and add rule, and getNearest() then picks the listed target
 * closest to a point. gather() is shared, so the fighter uses the same pass with its own reach.
 */
package com.syvovel.knight;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;
import com.syvovel.play.PlayScreen;
import java.util.function.Predicate;

/**
 * Marks the enemies within a slash's reach of the hero as the knight's targets. A slash aimed at a
 * target lays its first box out to 112 from the hero's centre, so an enemy whose bounds come that
 * close can be struck.
 */
public class KnightTargets {

	public KnightManager knightManager;
	public float reach = 112;

	public KnightTargets(KnightManager knightManager) {
		this.knightManager = knightManager;
	}

	public void update() {
		gather(knightManager.playScreen, knightManager.targets, reach, knightManager::addToTargets);
	}

	/**
	 * Drops the targets that have left reach of the hero's centre, then hands every enemy in view
	 * within reach to add, which keeps out those already listed.
	 */
	public static void gather(PlayScreen playScreen, Array<Enemy> targets, float reach, Predicate<Enemy> add) {
		Circle area = new Circle(playScreen.hero.centerX(), playScreen.hero.centerY(), reach);
		// Removing at i shifts the rest of the list left, so i steps back to check the element
		// that moved into that place.
		for (int i = 0; i < targets.size; i++) {
			if (!Intersector.overlaps(area, targets.get(i).bounds)) {
				targets.removeIndex(i);
				i--;
			}
		}
		for (int i = 0; i < playScreen.enemyManager.enemies.size; i++) {
			if (Intersector.overlaps(area, playScreen.enemyManager.enemies.get(i).bounds)) {
				add.test(playScreen.enemyManager.enemies.get(i));
			}
		}
	}

	/** A new point at the centre of the target nearest (x, y); there must be a target. */
	public Vector2 getNearest(float x, float y) {
		// Array.first() throws on an empty list, which is why a target is required.
		Enemy nearest = knightManager.targets.first();
		for (Enemy en : knightManager.targets) {
			// Squared distances keep the same order as real distances without a square root. For
			// example, from (0,0) a target at (3,4) scores 25 and beats one at (6,0), which scores
			// 36. On a tie the earlier target stays.
			if (Vector2.dst2(x, y, en.centerX(), en.centerY()) < Vector2.dst2(x, y, nearest.centerX(), nearest.centerY())) {
				nearest = en;
			}
		}
		return new Vector2(nearest.centerX(), nearest.centerY());
	}
}
