package com.syvovel;

import static com.syvovel.GameRunner.*;
import static com.syvovel.LevelTest.dismiss;
import static com.syvovel.LevelTest.place;
import static com.syvovel.LevelTest.start;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Input.Keys;
import com.syvovel.enemies.Enemy;
import com.syvovel.play.PlayScreen;
import java.util.function.Supplier;
import org.junit.jupiter.api.Test;

/**
 * Jobs 8 to 10: the robot's six weapons, the Knight's slash and magic, and choosing a weapon. In
 * city_d_classic the first enemy is a plain worm (3 health); the tests stand it in front of the
 * hero at its spawn (x 64, facing right).
 */
public class WeaponTest {

	/** Opens city_d_classic with the character and its weapon, the worm standing at x. */
	static Enemy setUp(int character, int weapon, float x) throws Exception {
		PlayScreen ps = start(character, 0, 0);
		Enemy worm = ps.enemyManager.allEnemies.first();
		run(() -> {
			ps.heroMaster.heroMoveManager.setWeapon(weapon);
			worm.pos.set(x, 64);
			worm.bounds.setPosition(x, 64);
		});
		return worm;
	}

	/** Steps until the enemy is hurt, at most n frames. */
	static void untilHurt(Enemy e, int n, int weapon) throws Exception {
		for (int i = 0; i < n && e.health == e.maxHealth; i++)
			frames(1);
		assertTrue(e.health < e.maxHealth, "weapon " + weapon + " did not hurt");
	}

	@Test
	public void eachRobotWeaponFiresItsAttackAndHurtsTheEnemy() throws Exception {
		for (int weapon = 1; weapon <= 6; weapon++) {
			Enemy worm = setUp(0, weapon, 300);
			PlayScreen ps = (PlayScreen) screen();
			Supplier<Integer> shots = new Supplier[] {
					() -> ps.starManager.stars.size, () -> ps.lightningManager.orbs.size,
					() -> ps.snowManager.snowGens.size, () -> ps.fireManager.fireThrows.size,
					() -> ps.darkManager.bats.size, () -> ps.solarManager.beams.size}[weapon - 1];
			assertEquals(0, shots.get());
			key(Keys.J, 1);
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
		frames(60);
		assertFalse(((PlayScreen) screen()).enemyManager.allEnemies.contains(worm, true));
	}

	@Test
	public void knightSlashesTheNearestEnemyInReach() throws Exception {
		Enemy worm = setUp(1, 7, 400);
		PlayScreen ps = (PlayScreen) screen();
		key(Keys.J, 1);
		assertEquals(1, ps.knightManager.slashes.size);
		assertEquals(0, ps.knightManager.targetSlashes.size);
		assertEquals(3, worm.health);
		frames(20);
		run(() -> {
			worm.pos.set(150, 64);
			worm.bounds.setPosition(150, 64);
		});
		frames(1);
		assertTrue(ps.knightManager.targets.contains(worm, true));
		key(Keys.J, 1);
		assertEquals(1, ps.knightManager.targetSlashes.size);
		frames(10);
		assertTrue(worm.health <= 0);
	}

	@Test
	public void eachKnightMagicRunsOnItsChargeAndDoesItsEffect() throws Exception {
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
			if (magic == 10) {
				frames(1);
				assertEquals(5, ps.knightManager.slashCollision.dmg);
			} else
				untilHurt(worm, 240, magic);
			// the charge runs out within its 5 to 15 seconds
			run(() -> {
				for (int i = 0; i < 160 && on.get(); i++)
					ps.render(0.1f);
			});
			assertFalse(on.get(), "magic " + magic + " runs out");
		}
		// H turns a magic off again, once 2 s have passed since it was turned on
		setUp(1, 7, 500);
		PlayScreen ps = (PlayScreen) screen();
		key(Keys.H, 1);
		frames(130);
		key(Keys.H, 1);
		assertFalse(ps.virtuousCircleManager.active);
	}

	@Test
	public void onlyUnlockedWeaponsCanBeChosenFromThePanelOrTheSwapArea() throws Exception {
		launch();
		run(() -> game.ms.prefs.putString("robobot-unlocks", "111000"));
		PlayScreen ps = play(0, 0, 0);
		dismiss(ps);
		key(Keys.P, 2);
		click(672, 342);
		assertEquals(1, ps.heroMaster.heroMoveManager.weapon);
		click(288, 226);
		assertEquals(3, ps.heroMaster.heroMoveManager.weapon);
		click(224, 443);
		key(Keys.J, 1);
		assertEquals(1, ps.snowManager.snowGens.size);

		click(864, 54);
		assertEquals(1, ps.heroMaster.heroMoveManager.weapon);
		click(864, 54);
		assertEquals(2, ps.heroMaster.heroMoveManager.weapon);
	}
}
