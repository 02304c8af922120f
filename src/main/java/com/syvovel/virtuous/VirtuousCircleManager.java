/*
 * Damages enemies around the hero each frame while active. It rebuilds a circle at the hero's
 * centre using the aura manager's current radius, then hits every enemy whose bounds touch it, at
 * most once per interval as hitEnemies records. It draws nothing, and turning it off resets the
 * timer and the record.
 */
package com.syvovel.virtuous;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;
import com.syvovel.play.PlayScreen;

/**
 * Magic 7, the Virtuous Circle. While active, each enemy in view inside the virtue aura (the
 * aura's radius around the hero's centre) takes dmg once per interval: as a cross counts its hits,
 * the list of enemies struck is cleared when each interval ends.
 */
public class VirtuousCircleManager {

	public boolean active = false;
	public PlayScreen playScreen;
	public int dmg = 2;
	public float interval = 1;
	public float stateTime = 0;
	public Array<Enemy> hitEnemies = new Array<Enemy>();
	public Circle circle = new Circle();

	public VirtuousCircleManager(PlayScreen playScreen) {
		this.playScreen = playScreen;
	}

	public void update(float delta) {
		if (!active) {
			hitEnemies.clear();
			stateTime = 0;
			return;
		}
		stateTime += delta;
		// Reset to 0 rather than reduced by interval, so the time left past 1 s is dropped and
		// each cycle runs slightly over one second.
		if (stateTime > interval) {
			hitEnemies.clear();
			stateTime = 0;
		}
		// The radius is read every frame, so a change to the aura's size takes effect at once.
		circle.set(playScreen.hero.centerX(), playScreen.hero.centerY(), playScreen.auraManager.radius);
		for (int i = 0; i < playScreen.enemyManager.enemies.size; i++) {
			Enemy en = playScreen.enemyManager.enemies.get(i);
			// Intersector.overlaps tests the circle against the rectangle's nearest point, so an
			// enemy counts as soon as any edge or corner of its bounds reaches the circle.
			if (Intersector.overlaps(circle, en.bounds) && !hitEnemies.contains(en, true)) {
				hitEnemies.add(en);
				playScreen.enemyManager.enemyHit(en, dmg);
				if (en.health <= 0) {
					playScreen.sound.enemyDeadq = true;
				} else {
					playScreen.sound.enemyHitq = true;
				}
			}
		}
	}
}
