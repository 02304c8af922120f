/*
 * Runs a timed damage column. Each frame while active, it grows a rectangle up from the hero's
 * feet, damages enemies overlapping it once per interval, and draws it; hitEnemies records who has
 * been struck. Turning active off resets the timers and the record, so the next use starts from
 * zero height with every enemy hittable again.
 */
package com.syvovel.tornado;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;
import com.syvovel.play.PlayScreen;
import com.syvovel.robobot.World;

/**
 * Magic 9, Rising Water. While active, a column of water rises at the hero, standing on the hero's
 * feet and reaching maxHeight in riseTime. Each enemy it overlaps takes dmg once per interval; the
 * list of enemies struck is cleared when each interval ends.
 */
public class FireTornadoManager {

	public boolean active = false;
	public PlayScreen playScreen;
	public int dmg = 3;
	public float interval = 0.5f;
	public float width = 128, maxHeight = 384, riseTime = 1;
	public float stateTime = 0, intervalTime = 0;
	public Rectangle bounds = new Rectangle();
	public Array<Enemy> hitEnemies = new Array<Enemy>();

	public FireTornadoManager(PlayScreen playScreen) {
		this.playScreen = playScreen;
	}

	public void update(ShapeRenderer shaper, float delta) {
		if (!active) {
			hitEnemies.clear();
			stateTime = 0;
			intervalTime = 0;
			return;
		}
		stateTime += delta;
		intervalTime += delta;
		// The reset comes before the hit loop, so an enemy still inside the column is struck again
		// on the frame an interval ends; with interval 0.5, that is about twice a second.
		if (intervalTime > interval) {
			hitEnemies.clear();
			intervalTime = 0;
		}
		// Height grows linearly up to the cap: at stateTime 0.25 it is 384 * 0.25 = 96, and from 1
		// s on it stays at 384.
		float height = maxHeight * Math.min(1, stateTime / riseTime);
		// Centred on the hero, with width 128 the left edge is centerX - 64 and the base is at the
		// hero's feet, so the column moves with the hero.
		bounds.set(playScreen.hero.centerX() - width / 2, playScreen.hero.bounds.y, width, height);
		for (int i = 0; i < playScreen.enemyManager.enemies.size; i++) {
			Enemy en = playScreen.enemyManager.enemies.get(i);
			// contains with true compares by identity, so each enemy object is tracked on its own.
			if (en.bounds.overlaps(bounds) && !hitEnemies.contains(en, true)) {
				hitEnemies.add(en);
				playScreen.enemyManager.enemyHit(en, dmg);
				if (en.health <= 0) {
					playScreen.sound.enemyDeadq = true;
				} else {
					playScreen.sound.enemyHitq = true;
				}
			}
		}
		render(shaper);
	}

	/** Translucent water with bands that sway from side to side as they rise. */
	public void render(ShapeRenderer shaper) {
		World.blend();
		shaper.begin(ShapeRenderer.ShapeType.Filled);
		shaper.setColor(0.2f, 0.5f, 1, 0.35f);
		shaper.rect(bounds.x, bounds.y, bounds.width, bounds.height);
		shaper.setColor(0.7f, 0.9f, 1, 0.5f);
		// Bands are 32 apart, and their start offset grows 96 per second modulo 32, so they scroll
		// upward and wrap without a jump.
		for (float y = bounds.y + (stateTime * 96) % 32; y < bounds.y + bounds.height; y += 32) {
			float sway = 16 * MathUtils.sin(y / 40 + stateTime * 6);
			// Each band is inset 24 per side, making it 80 wide at the default width, and is
			// shifted up to 16 left or right.
			shaper.rect(bounds.x + 24 + sway, y, bounds.width - 48, 6);
		}
		shaper.end();
		World.unblend();
	}
}
