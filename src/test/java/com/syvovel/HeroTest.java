/*
 * Plays levels through GameRunner, holding keys and pointers to steer the hero and checking
 * position, state and health after counted frames. Each test starts its level afresh, and highest
 * samples the hero's feet frame by frame.
 */
package com.syvovel;

import static com.syvovel.GameRunner.*;
import static com.syvovel.LevelTest.place;
import static com.syvovel.LevelTest.start;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Input.Keys;
import com.syvovel.enemies.Enemy;
import com.syvovel.hero.Hero;
import com.syvovel.hero.HeroHitManager;
import com.syvovel.play.PlayScreen;
import org.junit.jupiter.api.Test;

/**
 * The hero's moves, the map's tiles and things that carry it, and being hit. The map is
 * city_d_classic: floor top at 64, a hill of slopes at x 320 to 480, a one-way ledge at x 224
 * to 384 with its top at 192, a spring at x 640, a platform moving along y 160 from x 1472, and a
 * pit of dead tiles at x 1408 to 1472.
 */
public class HeroTest {

	/** The highest the hero's feet reach within n frames. */
	static float highest(PlayScreen ps, int n) throws Exception {
		// Starts at 0, below the floor, so any frame's height replaces it.
		float top = 0;
		for (int i = 0; i < n; i++) {
			frames(1);
			top = Math.max(top, ps.hero.bounds.y);
		}
		return top;
	}

	@Test
	public void heroRunsJumpsDashesAndTheCameraFollows() throws Exception {
		PlayScreen ps = start(0, 0, 0);
		frames(10);
		keys.add(Keys.W);
		float top = highest(ps, 60);
		keys.clear();
		frames(30);
		// The feet must peak 150 to 250 above the floor top at 64, then settle back on the floor
		// within half a unit.
		assertTrue(top > 64 + 150 && top < 64 + 250, "jump top " + top);
		assertEquals(64, ps.hero.bounds.y, 0.5f);

		float x = ps.hero.bounds.x, camX = ps.cam.position.x;
		keys.add(Keys.D);
		frames(30);
		keys.clear();
		// 30 frames of D, half a second, carry the hero about 128, within 8.
		assertEquals(x + 128, ps.hero.bounds.x, 8);
		assertEquals(Hero.RIGHT, ps.hero.dir);

		// A one-frame tap of A only turns the hero left before the dash.
		key(Keys.A, 1);
		frames(40);
		x = ps.hero.bounds.x;
		keys.add(Keys.H);
		frames(15);
		assertEquals(Hero.DASH, ps.hero.state);
		keys.clear();
		frames(1);
		// A dash at 512 per second for a quarter second moves the hero 128 to the left, within 12.
		assertEquals(x - 512 * 0.25f, ps.hero.bounds.x, 12);

		place(ps, 1000, 64);
		frames(30);
		assertTrue(ps.cam.position.x > camX + 300);

		// the HUD's left button, held
		x = ps.hero.bounds.x;
		// Window pixel (96, 486) lies on the HUD's left button; held for 30 frames, it must move
		// the hero more than 100 to the left.
		pointers[0] = new int[] {96, 486};
		frames(30);
		pointers[0] = null;
		frames(2);
		assertTrue(ps.hero.bounds.x < x - 100);
	}

	@Test
	public void knightJumpsAgainInTheAir() throws Exception {
		PlayScreen ps = start(1, 0, 0);
		frames(10);
		keys.add(Keys.W);
		frames(20);
		keys.clear();
		frames(2);
		keys.add(Keys.W);
		float top = highest(ps, 40);
		keys.clear();
		// Above 314, higher than the single jump's 250 cap allows.
		assertTrue(top > 64 + 250, "double jump top " + top);

		// a change of character draws the new one
		run(() -> ps.hero.setCharacter(2));
		frames(1);
		assertTrue(ps.heroMaster.heroRenderManager.fight);
		assertFalse(ps.heroMaster.heroRenderManager.knight);
	}

	@Test
	public void tilesSlopesSpringsAndPlatformsCarryTheHero() throws Exception {
		PlayScreen ps = start(0, 0, 0);
		// up the slope onto the hill
		place(ps, 250, 64);
		keys.add(Keys.D);
		// The loop stops once the hero is past x 380, or after 60 frames.
		for (int i = 0; i < 60 && ps.hero.bounds.x < 380; i++)
			frames(1);
		keys.clear();
		frames(5);
		// Feet at 96 put the hero on the hill, 32 above the floor.
		assertEquals(96, ps.hero.bounds.y, 3);

		// up through the one-way ledge, then standing on it
		place(ps, 240, 64);
		frames(5);
		keys.add(Keys.W);
		frames(40);
		keys.clear();
		frames(40);
		assertEquals(192, ps.hero.bounds.y, 1);

		// the spring throws a falling hero high, while jump is held (a let-go jump is cut short)
		place(ps, 650, 250);
		keys.add(Keys.W);
		assertTrue(highest(ps, 90) > 400);
		keys.clear();

		// the platform carries a hero standing on it
		frames(120);
		// Read on the game thread, since the platform moves during frames.
		float px = on(() -> ps.environmentals.get(1).bounds.x);
		place(ps, px + 10, 185);
		frames(3);
		float hx = ps.hero.bounds.x;
		frames(20);
		// assertNotEquals with delta 5 passes only if the hero moved more than 5 in the 20 frames.
		assertNotEquals(hx, ps.hero.bounds.x, 5);
		// Feet 24 above the platform's bounds y mean the hero is standing on it.
		assertEquals(ps.environmentals.get(1).bounds.y + 24, ps.hero.bounds.y, 3);
	}

	@Test
	public void deadTilesAndEnemiesHurtTheHeroWhoRespawns() throws Exception {
		PlayScreen ps = start(0, 0, 0);
		// x 1420 lies inside the pit of dead tiles.
		place(ps, 1420, 80);
		frames(20);
		assertEquals(Hero.DEAD, ps.hero.state);
		assertTrue(ps.hero.health <= 0);
		// 90 frames after falling in, the hero is back at the spawn x with full health of 5.
		frames(70);
		assertEquals(ps.hero.spawn.x, ps.hero.bounds.x, 1);
		assertEquals(5, ps.hero.health);

		Enemy worm = ps.enemyManager.allEnemies.first();
		// Placed on the worm, the hero loses one health and is stunned.
		place(ps, worm.bounds.x + 10, worm.bounds.y);
		frames(2);
		assertEquals(4, ps.hero.health);
		assertEquals(Hero.STUN, ps.hero.state);

		// a hit manager built from the screen hits the hero too
		PlayScreen fresh = start(0, 0, 0);
		// heroHit on a newly built manager still reaches fresh's hero and its sound flag.
		run(() -> new HeroHitManager(fresh).heroHit());
		assertEquals(4, fresh.hero.health);
		assertTrue(fresh.sound.heroHitq);
	}
}
