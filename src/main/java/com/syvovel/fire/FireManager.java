/*
 * Runs the fire weapon, owning fire throws, meteors and locked enemies. While the hero's weapon is
 * FIRE, each update refreshes locks, advances and prunes projectiles, draws them with the lock
 * markers, drops dead locks and resolves collisions, in that order; with any other weapon the
 * projectiles are cleared but locks are kept.
 */
package com.syvovel.fire;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;
import com.syvovel.hero.Weapon;
import com.syvovel.play.PlayScreen;
import com.syvovel.robobot.World;

public class FireManager {
	public PlayScreen playScreen;
	public FireCollision fireCollision;
	public FireTargets fireTargets;
	public Array<FireThrow> fireThrows = new Array<FireThrow>();
	public Array<Meteor> meteors = new Array<Meteor>();
	public Array<Enemy> locks = new Array<Enemy>();
	public Enemy de;
	
	public FireManager(PlayScreen playScreen) {
		this.playScreen = playScreen;
		fireCollision = new FireCollision(playScreen, this);
		// FireTargets reads playScreen.hero through this manager while being built, so playScreen
		// must be set first.
		fireTargets = new FireTargets(this);
	}

	public void createHeroNormal() {
		// One throw always leaves the hero's bounds corner in the hero's direction; each locked
		// enemy also gets a meteor at its bounds corner.
		if (locks.size == 0) {
			fireThrows.add(new FireThrow(playScreen.hero.bounds.x, playScreen.hero.bounds.y, playScreen.hero.dir, true));
		} else {
			fireThrows.add(new FireThrow(playScreen.hero.bounds.x, playScreen.hero.bounds.y, playScreen.hero.dir, true));
			for (int i = 0; i < locks.size; i++) {
				meteors.add(new Meteor(locks.get(i).bounds.x, locks.get(i).bounds.y));
			}
		}
	}

	public void update(float delta) {
		if (playScreen.heroMaster.heroMoveManager.weapon == Weapon.FIRE) {
			fireTargets.update();		
			for (int i = 0; i < fireThrows.size; i++) {
				fireThrows.get(i).update(delta);
				if (fireThrows.get(i).dead) {
					// Stepping i back keeps the element that shifts into slot i from being
					// skipped.
					fireThrows.removeIndex(i--);
				}
			}
			
			for (int i = 0; i < meteors.size; i++) {
				meteors.get(i).update(delta);
				if (meteors.get(i).dead) {
					meteors.removeIndex(i--);
				}
			}
			
			render(delta);
			updateLocks();
			fireCollision.update();
		} else {
			meteors.clear();
			fireThrows.clear();
		}
	}

	public void render(float delta) {
		playScreen.shaper.setProjectionMatrix(playScreen.cam.combined);
		World.blend();
		playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
		
		for (int i = 0; i < fireThrows.size; i++) {
			fireThrows.get(i).render(playScreen.shaper);
		}
		
		for (int i = 0; i < meteors.size; i++) {
			meteors.get(i).render(playScreen.shaper);
		}
		
		playScreen.shaper.end();
		renderTargetCircle(Gdx.graphics.getDeltaTime());
		World.unblend();
	}

	public void renderTargetCircle(float delta) {
		playScreen.shaper.begin(ShapeRenderer.ShapeType.Line);
		playScreen.shaper.setColor(Color.YELLOW);
		for (int i = 0; i < locks.size; i++) {
			de = locks.get(i);
			// The ring radius swings between 0.5 and 0.7 of the enemy's height, about 1.6 times
			// per second.
			playScreen.shaper.circle(de.bounds.x + de.bounds.width / 2, de.bounds.y + de.bounds.height / 2,
					(float) (de.bounds.height * 3f / 5f + de.bounds.height / 10f * Math.sin(playScreen.hero.stateTime * 10)));
		}
		playScreen.shaper.end();

		Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
		playScreen.shaper.setColor(1, 1, 1, .3f);
		playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
		for (int i = 0; i < locks.size; i++) {
			de = locks.get(i);
			// A pie from 90 degrees shows remaining health; 5 of 10 health sweeps 180 degrees.
			playScreen.shaper.arc(de.bounds.x + de.bounds.width / 2, de.bounds.y + de.bounds.height / 2,
					(float) (de.bounds.height * 3f / 5f + de.bounds.height / 10f * Math.sin(playScreen.hero.stateTime * 10)), 90,
					(de.health / (float) de.maxHealth) * 360);
		}
		playScreen.shaper.end();
		Gdx.graphics.getGL20().glDisable(GL20.GL_BLEND);
	}

	public void updateLocks() {
		for (int i = 0; i < locks.size; i++) {
			// Only defeated enemies are dropped here; one that leaves range stays locked.
			if (locks.get(i).health <= 0) {
				locks.removeIndex(i--);
			}
		}
	}

	/**
	 * Adds the enemy only if that same instance is not locked yet, and reports whether it did.
	 */
	public boolean addToLocks(Enemy enemy) {
		boolean valid = true;
		for (int i = 0; i < locks.size; i++) {
			if (enemy == locks.get(i))
				valid = false;
		}
		if (valid) {
			locks.add(enemy);
		}
		return valid;
	}
}
