/*
 * Exercises the RoboBot's six weapons, the Knight's slash and six magics, the weapon panel and the
 * swap area on city_d_classic. setUp opens the level for a character, sets the weapon and moves
 * the first worm to a given x; tests then press J for attacks or H for magic and step frames until
 * untilHurt sees the worm lose health. moon reads orbit bounds by reflection, and redOverGreen
 * samples a rendered pixel to tell aura colours apart. A few standalone objects (bubbles, a bat, a
 * punch, the mace) are also updated directly to check their geometry.
 */
package com.syvovel;

import static com.syvovel.GameRunner.*;
import static com.syvovel.LevelTest.dismiss;
import static com.syvovel.LevelTest.place;
import static com.syvovel.LevelTest.start;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.syvovel.aura.AuraManager;
import com.syvovel.bubble.Bubble;
import com.syvovel.dark.Bat;
import com.syvovel.enemies.Enemy;
import com.syvovel.fight.FightPunch;
import com.syvovel.hero.HeroMagicManager;
import com.syvovel.hero.Weapon;
import com.syvovel.knight.KnightPoint;
import com.syvovel.mace.Mace;
import com.syvovel.play.PlayScreen;
import com.syvovel.utilities.SpiralMovement;
import java.lang.reflect.Field;
import java.util.function.Supplier;
import org.junit.jupiter.api.Test;

/**
 * The robot's six weapons, the Knight's slash and magic, and choosing a weapon. In city_d_classic
 * the first enemy is a plain worm (3 health); the tests stand it in front of the hero at its spawn
 * (x 64, facing right).
 */
public class WeaponTest {

	/** Opens city_d_classic with the character and its weapon, the worm standing at x. */
	static Enemy setUp(int character, int weapon, float x) throws Exception {
		PlayScreen ps = start(character, 0, 0);
		Enemy worm = ps.enemyManager.allEnemies.first();
		run(() -> {
			ps.heroMaster.heroMoveManager.setWeapon(weapon);
			// Position and bounds are set together so the worm's hit box is where it is drawn from
			// the next frame on.
			worm.pos.set(x, 64);
			worm.bounds.setPosition(x, 64);
		});
		return worm;
	}

	/** Steps until the enemy is hurt, at most n frames. */
	static void untilHurt(Enemy e, int n, int weapon) throws Exception {
		// Stops as soon as health drops below its maximum, so n is only an upper bound.
		for (int i = 0; i < n && e.health == e.maxHealth; i++)
			frames(1);
		assertTrue(e.health < e.maxHealth, "weapon " + weapon + " did not hurt");
	}

	/** The hit box of the orbit's moon i. */
	static Rectangle moon(Object orbit, int i) throws Exception {
		// moons is read through getDeclaredField and setAccessible, while bounds is read as a
		// public field with getField.
		Field moons = orbit.getClass().getDeclaredField("moons");
		moons.setAccessible(true);
		Object moon = ((Array<?>) moons.get(orbit)).get(i);
		return (Rectangle) moon.getClass().getField("bounds").get(moon);
	}

	@Test
	public void eachRobotWeaponFiresItsAttackAndHurtsTheEnemy() throws Exception {
		for (int weapon = 1; weapon <= 6; weapon++) {
			Enemy worm = setUp(0, weapon, 300);
			PlayScreen ps = (PlayScreen) screen();
			// Picks the shot list of the current weapon, weapons 1 to 6 mapping to indexes 0 to 5.
			Supplier<Integer> shots = new Supplier[] {
					() -> ps.starManager.stars.size, () -> ps.lightningManager.orbs.size,
					() -> ps.snowManager.snowGens.size, () -> ps.fireManager.fireThrows.size,
					() -> ps.darkManager.bats.size, () -> ps.solarManager.beams.size}[weapon - 1];
			assertEquals(0, shots.get());
			key(Keys.J, 1);
			// One frame of J launches exactly one shot.
			assertEquals(1, shots.get(), "weapon " + weapon);
			// the bat bobs by a random height, so one may fly over the worm
			for (int shot = 0; shot < 5 && worm.health == worm.maxHealth; shot++) {
				frames(60);
				key(Keys.J, 1);
			}
			untilHurt(worm, 60, weapon);
		}
		// a star kills the worm
		Enemy worm = setUp(0, 1, 300);
		key(Keys.J, 1);
		// The worm has 3 health, and one star takes it off the enemy list within sixty frames.
		frames(60);
		assertFalse(((PlayScreen) screen()).enemyManager.allEnemies.contains(worm, true));

		// a bubble's and a bat's moon 0 is the shot itself, drawn at its centre; moon 1 circles it
		Bubble bubble = new Bubble(300, 100, 1, true);
		bubble.update(0.1f);
		assertEquals(new Vector2(bubble.pos), moon(bubble.orbit.main, 0).getPosition(new Vector2()));
		assertNotEquals(bubble.pos.x, moon(bubble.orbit.main, 1).x);
		Bat bat = new Bat(300, 100, 1, true);
		run(() -> bat.update(0.1f));
		assertEquals(bat.pos.x, moon(bat.wing.main, 0).x);
		assertNotEquals(bat.pos.x, moon(bat.wing.main, 1).x);
		// an enemy's bubble moving on its own path has its size
		com.syvovel.dark.Bubble moving = new com.syvovel.dark.Bubble(50, 50, 10, new SpiralMovement(new Vector2(50, 50), 0, 100, 0, 0));
		moving.update(0.1f);
		// A radius of 10 gives a box 20 wide that holds the bubble's centre.
		assertTrue(moving.bounds.contains(moving.center) && moving.bounds.width == 20, moving.bounds.toString());
	}

	@Test
	public void knightSlashesTheNearestEnemyInReach() throws Exception {
		Enemy worm = setUp(1, 7, 400);
		PlayScreen ps = (PlayScreen) screen();
		key(Keys.J, 1);
		assertEquals(1, ps.knightManager.slashes.size);
		assertEquals(0, ps.knightManager.targetSlashes.size);
		// At x 400 the worm is out of reach: the slash goes out without a target and the worm
		// keeps all 3 health.
		assertEquals(3, worm.health);
		frames(20);
		run(() -> {
			worm.pos.set(150, 64);
			worm.bounds.setPosition(150, 64);
		});
		frames(1);
		// At x 150 the worm is within reach, and after one frame it is on the target list, so the
		// next slash is a targeted one that kills it.
		assertTrue(ps.knightManager.targets.contains(worm, true));
		key(Keys.J, 1);
		assertEquals(1, ps.knightManager.targetSlashes.size);
		frames(10);
		assertTrue(worm.health <= 0);

		// a fist punch with no target travels the way it is thrown
		FightPunch punch = new FightPunch(100, 100, 1);
		assertEquals(1, punch.dir);
		assertEquals(13, punch.apoints.size);
	}

	/** Red less green, after a frame, of the pixel 140 px right of the hero's centre. */
	static int redOverGreen(PlayScreen ps) throws Exception {
		return on(() -> {
			ps.render(1 / 60f);
			// The hero's world point is projected to screen pixels before the frame buffer is
			// read.
			Vector3 at = ps.cam.project(new Vector3(ps.hero.centerX() + 140, ps.hero.centerY(), 0));
			Pixmap pixel = Pixmap.createFromFrameBuffer((int) at.x, (int) at.y, 1, 1);
			int rgba = pixel.getPixel(0, 0);
			pixel.dispose();
			// The pixel is RGBA8888: the top byte is red and the next is green, so the difference
			// lies between -255 and 255.
			return (rgba >>> 24) - (rgba >>> 16 & 0xff);
		});
	}

	@Test
	public void rageAndBlessDrawTheirAuraAndTurnItOffWhenTheyRunOut() throws Exception {
		setUp(1, 7, 500);
		PlayScreen ps = (PlayScreen) screen();
		HeroMagicManager magic = ps.heroMaster.heroMoveManager.heroMagicManager;
		run(() -> ps.auraManager.setType(AuraManager.VIRTUE));
		int virtue = redOverGreen(ps);
		run(() -> ps.auraManager.setType(AuraManager.RAGE));
		// The rage aura draws that pixel more than 20 redder, relative to green, than the virtue
		// aura.
		assertTrue(redOverGreen(ps) > virtue + 20);

		// another magic took the aura while rage, then bless, was on
		run(() -> {
			magic.rageOn = true;
			magic.rageTime = 0.001f;
			ps.auraManager.setType(AuraManager.VIRTUE);
			ps.render(1 / 60f);
		});
		assertFalse(magic.rageOn);
		// With rage running out after another magic took the aura, the frame turns rage off and
		// leaves no aura, not the other magic's.
		assertEquals(AuraManager.NONE, ps.auraManager.type);
		run(() -> {
			magic.blessOn = true;
			magic.blessTime = 0.001f;
			ps.auraManager.setType(AuraManager.VIRTUE);
			ps.render(1 / 60f);
		});
		assertEquals(AuraManager.NONE, ps.auraManager.type);

		// the mace's box and handle follow it as it spins and falls
		Mace mace = ps.thunderMaceManager.mace;
		run(() -> {
			mace.ctr.set(500, 300);
			mace.target = new KnightPoint(500, 200);
			for (int i = 0; i < 3; i++) {
				ps.shaper.begin(ShapeType.Filled);
				mace.update(0.25f);
				mace.falling = true;
			}
		});
		// After three quarter-second updates the box is at x 500 and the handle within 60 of the
		// mace's centre.
		assertEquals(500, mace.bounds.x);
		assertEquals(mace.ctr.x, mace.ha.x, 60);
		assertEquals(mace.ctr.y, mace.ha.y, 60);
	}

	@Test
	public void eachKnightMagicRunsOnItsChargeAndDoesItsEffect() throws Exception {
		// Where the worm stands for each magic, 7 to 12 in order, so it is within that magic's
		// reach.
		float[] wormAt = {200, 120, 90, 400, 300, 300};
		for (int magic = 7; magic <= 12; magic++) {
			Enemy worm = setUp(1, magic, wormAt[magic - 7]);
			PlayScreen ps = (PlayScreen) screen();
			Supplier<Boolean> on = new Supplier[] {
					() -> ps.virtuousCircleManager.active, () -> ps.royalGuardManager.active,
					() -> ps.fireTornadoManager.active, () -> ps.knightManager.blessed,
					() -> ps.doubleCrossManager.active, () -> ps.fallingFireManager.active}[magic - 7];
			assertFalse(on.get());
			key(Keys.H, 1);
			assertTrue(on.get(), "magic " + magic);
			// Bless (magic 10) hurts nothing itself; it raises slash damage to 5.
			if (magic == 10) {
				frames(1);
				assertEquals(5, ps.knightManager.slashCollision.dmg);
			} else
				untilHurt(worm, 240, magic);
			// the charge runs out within its 5 to 15 seconds
			run(() -> {
				// Up to 160 steps of 0.1 s cover 16 seconds, more than the longest 15-second
				// charge.
				for (int i = 0; i < 160 && on.get(); i++)
					ps.render(0.1f);
			});
			assertFalse(on.get(), "magic " + magic + " runs out");
		}
		// H turns a magic off again, once 2 s have passed since it was turned on
		setUp(1, 7, 500);
		PlayScreen ps = (PlayScreen) screen();
		key(Keys.H, 1);
		// 130 frames are past the 2 seconds after which H may turn the magic off.
		frames(130);
		key(Keys.H, 1);
		assertFalse(ps.virtuousCircleManager.active);
	}

	@Test
	public void onlyUnlockedWeaponsCanBeChosenFromThePanelOrTheSwapArea() throws Exception {
		launch();
		// The unlock string is written before the level opens, so the panel opens with the first
		// three weapons available.
		run(() -> game.ms.prefs.putString("robobot-unlocks", "111000"));
		PlayScreen ps = play(0, 0, 0);
		dismiss(ps);
		key(Keys.P, 2);
		click(672, 342);
		assertEquals(Weapon.STAR, ps.heroMaster.heroMoveManager.weapon);
		click(288, 226);
		assertEquals(Weapon.SNOW, ps.heroMaster.heroMoveManager.weapon);
		click(224, 443);
		key(Keys.J, 1);
		// The weapon picked on the panel is the one J now fires.
		assertEquals(1, ps.snowManager.snowGens.size);

		click(864, 54);
		assertEquals(Weapon.STAR, ps.heroMaster.heroMoveManager.weapon);
		click(864, 54);
		// The swap area steps through the unlocked weapons only: snow to star, then star to
		// lightning.
		assertEquals(Weapon.LIGHTNING, ps.heroMaster.heroMoveManager.weapon);
	}
}
