/*
 * Creates, steps and draws the hero's solar beams. createHeroNormal() adds a Beam with the hero's
 * current direction and raises the shot sound. update() grows each beam from the hand, marks the
 * enemies it touches and removes it after lifeTime. render() then draws all remaining beams in one
 * blended Filled pass. A weapon change clears every beam.
 */
package com.syvovel.solar;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;
import com.syvovel.hero.Weapon;
import com.syvovel.play.PlayScreen;
import com.syvovel.robobot.World;

/**
 * Weapon 6, the Solar Razer: a short beam from the hero's hand along the way it faced when it
 * fired. The beam reaches its length in growTime and lasts lifeTime; each enemy it meets is
 * solarBlasted once a shot, and EnemyBrain deals dmg a moment later.
 */
public class SolarManager {

	public PlayScreen playScreen;
	public Array<Beam> beams = new Array<Beam>();
	public int dmg = 5;
	public float length = 480, width = 24, growTime = 0.15f, lifeTime = 0.4f;

	public SolarManager(PlayScreen playScreen) {
		this.playScreen = playScreen;
	}

	public void createHeroNormal() {
		beams.add(new Beam(playScreen.hero.dir));
		playScreen.sound.normalq = true;
	}

	public void update(float delta) {
		if (playScreen.heroMaster.heroMoveManager.weapon == Weapon.SOLAR) {
			for (int i = 0; i < beams.size; i++) {
				beams.get(i).update(delta);
				// A beam is removed once it has lasted more than 0.4 seconds, and it has been at
				// full length since 0.15.
				if (beams.get(i).stateTime > lifeTime) {
					beams.removeIndex(i);
					i--;
				}
			}
			render(delta);
		} else {
			beams.clear();
		}
	}

	/** A bright core inside a glow, both fading as the beam ends. */
	public void render(float delta) {
		playScreen.shaper.setProjectionMatrix(playScreen.cam.combined);
		World.blend();
		playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
		for (Beam beam : beams) {
			// Example: at stateTime 0.2, alpha is 0.5, so the glow is drawn at 0.3 and the core at
			// 0.5.
			float alpha = 1 - beam.stateTime / lifeTime;
			playScreen.shaper.setColor(1, 0.6f, 0.1f, alpha * 0.6f);
			playScreen.shaper.rect(beam.bounds.x, beam.bounds.y, beam.bounds.width, beam.bounds.height);
			playScreen.shaper.setColor(1, 1, 0.7f, alpha);
			// The core is the middle third of the glow: with width 24, it runs from 8 to 16 above
			// the glow's bottom.
			playScreen.shaper.rect(beam.bounds.x, beam.bounds.y + width / 3, beam.bounds.width, width / 3);
		}
		playScreen.shaper.end();
		World.unblend();
	}

	/** One shot: its beam and the enemies it has blasted already. */
	public class Beam {

		public int dir;
		public float stateTime = 0;
		public Rectangle bounds = new Rectangle();
		public Array<Enemy> blasted = new Array<Enemy>();

		public Beam(int dir) {
			this.dir = dir;
		}

		public void update(float delta) {
			stateTime += delta;
			// The beam leaves the hero's hand, so it moves with the hero while it lasts.
			float reach = length * Math.min(1, stateTime / growTime);
			// This is the same hand point the lightning orb starts from: 16 left of the bounds
			// corner when facing left, 56 right otherwise, and 48 up.
			float x = playScreen.hero.bounds.x + (dir < 0 ? -16 : 56), y = playScreen.hero.bounds.y + 48;
			// Example: at stateTime 0.075 the beam reaches 240, and from 0.15 on it stays at 480.
			// Facing left, the box starts reach units left of the hand and ends at it; otherwise
			// it starts at the hand.
			bounds.set(dir < 0 ? x - reach : x, y - width / 2, reach, width);
			for (int i = 0; i < playScreen.enemyManager.enemies.size; i++) {
				Enemy en = playScreen.enemyManager.enemies.get(i);
				// Each beam keeps its own list, so an enemy is blasted at most once per beam but
				// can be blasted by several beams.
				if (en.bounds.overlaps(bounds) && !blasted.contains(en, true)) {
					en.solarBlasted = true;
					blasted.add(en);
				}
			}
		}
	}
}
