/*
 * Fires, moves, homes, collides and draws the hero's star shots, all kept in one Array.
 * createHeroNormal adds a star at the hero's hand. update runs once per frame: it steers stars
 * fired while acquired toward the enemy manager's target, moves and spins every star, drops those
 * that hit or flew too far, then draws the rest.
 */
package com.syvovel.star;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;
import com.syvovel.hero.Hero;
import com.syvovel.hero.Weapon;
import com.syvovel.play.PlayScreen;
import com.syvovel.robobot.World;

/**
 * Weapon 1, the Star Shot, and the gunner's shot. A star flies from the hero's hand, hits the first
 * enemy it touches and is spent; while an enemy is acquired (EnemyHitManager sets acquired), the
 * stars fired at it home on it.
 */
public class StarManager {

	public PlayScreen playScreen;
	public Array<Star> stars = new Array<Star>();
	public Star star;
	public Enemy tEnemy;
	public boolean acquired = false;
	public Vector2 target = new Vector2();
	public int dmg = 3;
	public float offx, offy;

	public StarManager(PlayScreen playScreen) {
		this.playScreen = playScreen;
	}

	public void createHeroNormal() {
		// The hand is 16 left of the hero box facing left, 56 right of its corner otherwise, and 48
		// up, as for the snowflake.
		offx = playScreen.hero.dir < 0 ? -16 : 56;
		offy = 48;
		star = new Star(playScreen.hero.bounds.x + offx, playScreen.hero.bounds.y + offy, playScreen.hero.dir, 0, true);
		// The star keeps the acquired state of the moment it is fired, so only shots fired while
		// an enemy is acquired ever home.
		star.acquired = acquired;
		stars.add(star);
		// Sets a flag for the sound object rather than playing a sound here.
		playScreen.sound.normalq = true;
	}

	/**
	 * Stars fly only while they are the hero's weapon: weapon 1, or the gunner (character 3),
	 * whatever its weapon. Otherwise they are dropped.
	 */
	public void update(float delta) {
		if (playScreen.heroMaster.heroMoveManager.weapon == Weapon.STAR || playScreen.hero.character == Hero.ACROGHOST) {
			// Copied once per frame so that every star steers at the same point this frame.
			target.set(playScreen.enemyManager.target);
			for (int i = 0; i < stars.size; i++) {
				star = stars.get(i);
				// Both flags are needed: a star fired before acquisition flies straight, and once
				// the manager's flag drops, no star steers.
				if (acquired && star.acquired) {
					star.updateTarget(target);
				}
				star.update(delta);
				star.rotate(delta);
				// A star is spent on a hit, or once it is 650 across from where it started.
				if (testEnemies(star) || Math.abs(star.pos.x - star.center.x) > 650) {
					stars.removeIndex(i);
					// Stepping back keeps the star that slid into this index from being skipped.
					i--;
				}
			}
			// Drawing happens here, so stars are only seen on frames in which they also move.
			render(delta);
		} else {
			// Switching weapon or character discards stars in flight; they do not return on
			// switching back.
			stars.clear();
		}
	}

	/** Hits the first enemy in view that the star touches; returns whether it hit one. */
	public boolean testEnemies(Star star) {
		for (int i = 0; i < playScreen.enemyManager.enemies.size; i++) {
			tEnemy = playScreen.enemyManager.enemies.get(i);
			// Returns on the first overlap, so one star damages at most one enemy even where
			// enemies stack.
			if (tEnemy.bounds.overlaps(star.bounds)) {
				playScreen.enemyManager.enemyHit(tEnemy, dmg);
				// health is read after enemyHit, so the sound flag chosen matches the result of
				// this very hit.
				if (tEnemy.health <= 0) {
					playScreen.sound.enemyDeadq = true;
				} else {
					playScreen.sound.enemyHitq = true;
				}
				return true;
			}
		}
		return false;
	}

	public void render(float delta) {
		// Uses the camera's matrices so stars draw in world units, as their positions are.
		playScreen.shaper.setProjectionMatrix(playScreen.cam.combined);
		World.blend();
		playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
		for (Star s : stars) {
			// Colours follow cc.c2 every frame: colour A takes its channels in the order b, r, g,
			// and colour B takes them as they are.
			s.setColorA(playScreen.cc.c2.b, playScreen.cc.c2.r, playScreen.cc.c2.g);
			s.setColorB(playScreen.cc.c2.r, playScreen.cc.c2.g, playScreen.cc.c2.b);
			s.render(playScreen.shaper);
		}
		playScreen.shaper.end();
		World.unblend();
	}
}
