/*
 * Creates and steps the hero's lightning orbs. createHeroNormal() adds an orb at the hand.
 * update() moves each orb, chains new enemies its square bounds touch, keeps the bolts on their
 * enemies and drops the orb once it passes range. render() draws every orb's disc in one Filled
 * pass, then the rims and bolts in one Line pass. Each Enemy's electricuted flag is the shared
 * state: an orb sets it every frame for its chained enemies and clears it on release, so every
 * path that drops an orb calls release() first.
 */
package com.syvovel.lightning;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;
import com.syvovel.hero.Weapon;
import com.syvovel.play.PlayScreen;
import com.syvovel.robobot.World;

/**
 * Weapon 2, the Lightning Orb: an orb flies from the hero's hand. Each enemy it reaches is chained
 * to it by a bolt and electricuted, and EnemyBrain deals dmg on its own clock while that lasts. The
 * chain breaks when the enemy dies, when the orb has flown its range or when the weapon changes.
 */
public class LightningManager {

	public PlayScreen playScreen;
	public Array<Orb> orbs = new Array<Orb>();
	public int dmg = 2;
	public float speed = 192, range = 576, radius = 48;
	public float offx, offy;
	public Vector2 sta = new Vector2();
	public Vector2 fin = new Vector2();

	public LightningManager(PlayScreen playScreen) {
		this.playScreen = playScreen;
	}

	public void createHeroNormal() {
		// The hand is offset from the hero's bounds corner: 16 to the left of it when facing left,
		// 56 to the right otherwise, and 48 up.
		offx = playScreen.hero.dir < 0 ? -16 : 56;
		offy = 48;
		orbs.add(new Orb(playScreen.hero.bounds.x + offx, playScreen.hero.bounds.y + offy, playScreen.hero.dir));
		// SoundMaster plays the normal shot sound on its next update.
		playScreen.sound.normalq = true;
	}

	public void update(float delta) {
		if (playScreen.heroMaster.heroMoveManager.weapon == Weapon.LIGHTNING) {
			for (int i = 0; i < orbs.size; i++) {
				orbs.get(i).update(delta);
				// At speed 192, a range of 576 is covered in 3 seconds.
				if (orbs.get(i).travelled > range) {
					orbs.get(i).release();
					orbs.removeIndex(i);
					i--;
				}
			}
			render(delta);
		} else {
			// Switching weapons releases every orb, so no enemy stays electricuted.
			for (Orb orb : orbs) {
				orb.release();
			}
			orbs.clear();
		}
	}

	public void render(float delta) {
		playScreen.shaper.setProjectionMatrix(playScreen.cam.combined);
		World.blend();
		playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
		for (Orb orb : orbs) {
			orb.lr.renderFilled(playScreen.shaper);
		}
		playScreen.shaper.end();
		playScreen.shaper.begin(ShapeRenderer.ShapeType.Line);
		for (Orb orb : orbs) {
			orb.lr.renderLine(playScreen.shaper);
			for (LightningBolt bolt : orb.chains) {
				bolt.render(playScreen.shaper);
			}
		}
		playScreen.shaper.end();
		World.unblend();
	}

	/** One orb, with the enemies chained to it and their bolts: the bolt at i belongs to the enemy at i. */
	public class Orb {

		public LightningRadius lr;
		public Vector2 pos = new Vector2();
		public int dir;
		public float travelled = 0;
		public Array<Enemy> chained = new Array<Enemy>();
		public Array<LightningBolt> chains = new Array<LightningBolt>();

		public Orb(float x, float y, int dir) {
			pos.set(x, y);
			this.dir = dir;
			lr = new LightningRadius(x, y, true);
		}

		public void update(float delta) {
			pos.x += speed * dir * delta;
			travelled += speed * delta;
			// The disc follows pos every frame. Only pos.x changes, so orbs fly level.
			lr.update(pos.x, pos.y, radius, delta);
			lr.rotate(delta);
			for (int i = 0; i < chained.size; i++) {
				// A dead enemy leaves both lists at the same index, so the bolt at i stays paired
				// with the enemy at i.
				if (chained.get(i).health <= 0) {
					chained.get(i).electricuted = false;
					chained.removeIndex(i);
					chains.removeIndex(i);
					i--;
				}
			}
			for (int i = 0; i < playScreen.enemyManager.enemies.size; i++) {
				Enemy en = playScreen.enemyManager.enemies.get(i);
				// The identity check chains each enemy only once per orb, and it stays chained
				// after it leaves the square.
				if (en.bounds.overlaps(lr.bounds) && !chained.contains(en, true)) {
					chained.add(en);
					chains.add(new LightningBolt(pos.x, pos.y, en.centerX(), en.centerY()));
				}
			}
			// The bolts follow the orb and their enemies.
			for (int i = 0; i < chained.size; i++) {
				chained.get(i).electricuted = true;
				sta.set(pos);
				fin.set(chained.get(i).centerX(), chained.get(i).centerY());
				chains.get(i).setStart(sta);
				chains.get(i).setFinish(fin);
				chains.get(i).update(delta);
			}
		}

		public void release() {
			for (Enemy en : chained) {
				en.electricuted = false;
			}
		}
	}
}
