/*
 * Drives the real game through GameRunner to check enemies. It tests that each spawner code yields
 * the right kind, element, colour and ability, that kinds move and fight as their maps place them,
 * and that each drop power switches on, lasts and ends. Levels open through LevelTest.start, and
 * changes to game state are made inside run or on so they happen on the game thread.
 */
package com.syvovel;

import static com.syvovel.GameRunner.*;
import static com.syvovel.LevelTest.place;
import static com.syvovel.LevelTest.start;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.syvovel.enemies.ElementType;
import com.syvovel.enemies.Enemy;
import com.syvovel.enemies.EnemyColor;
import com.syvovel.enemies.EnemyManager;
import com.syvovel.enemies.EnemySpawner;
import com.syvovel.enemyabilities.BubbleRiser;
import com.syvovel.enemyabilities.FireRing;
import com.syvovel.enemyabilities.IceShot;
import com.syvovel.enemyabilities.LightningRadiusManager;
import com.syvovel.play.PlayScreen;
import com.syvovel.powerups.Drop;
import com.syvovel.powerups.Powers;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The enemies the maps spawn, and the powers their drops give. */
public class EnemyTest {

	/**
	 * Indexed by a code's hundreds digit, its element: elements 0 and 4 carry no ability, and the
	 * others carry the class shown.
	 */
	static final Class<?>[] ABILITY = {null, LightningRadiusManager.class, IceShot.class, FireRing.class, null, BubbleRiser.class};

	@Test
	public void aSpawnerCodeBuildsItsKindWithItsElementsColourAndAbility() throws Exception {
		PlayScreen ps = start(0, 0, 0);
		// Codes under 100 are element-0 kinds; the loop below adds element times 100 plus kind, so
		// 315, for example, is element 3 with kind 15.
		List<Integer> codes = new ArrayList<>(List.of(4, 5, 7, 11, 12, 13, 14, 16, 17));
		for (int element : new int[] {0, 1, 2, 3, 5})
			for (int kind : new int[] {0, 1, 2, 3, 6, 15})
				codes.add(element * 100 + kind);
		Enemy fire = null;
		for (int code : codes) {
			// Built on the game thread at x 300, y 64; only the spawner's first enemy is checked.
			Enemy e = on(() -> new EnemySpawner(ps.enemyManager, 300, 64, code, false).enemies.first());
			Class<?> ability = ABILITY[code / 100];
			assertEquals(code % 100, e.type, "code " + code);
			assertEquals(code / 100, e.element.type, "code " + code);
			assertEquals(ability == null ? 0 : 1, e.abilities.size, "code " + code);
			if (ability != null) {
				assertTrue(ability.isInstance(e.abilities.first()), "code " + code);
				// The colour is only checked for elements that carry an ability.
				assertEquals(EnemyColor.getColorByType(code / 100), e.color);
			}
			// Code 300 is element 3 with kind 0, kept for the colour check below.
			if (code == 300)
				fire = e;
		}
		// the fire worm turns white as it charges, and is red again while its fireballs fly
		Color red = EnemyColor.getColorByType(ElementType.FIRE);
		// After 70 frames, the worm must read exactly as fire red on each of the next 130, checked
		// frame by frame.
		frames(70);
		for (int i = 0; i < 130; i++) {
			frames(1);
			assertEquals(red, fire.color, "frame " + i);
		}
	}

	@Test
	public void enemiesMoveByKindUseTheirAbilityAndBurstWhenTheyDie() throws Exception {
		// city_b_classic: a jumper at 576
		PlayScreen ps = start(0, 0, 12);
		Enemy jumper = ps.enemyManager.allEnemies.first();
		float top = 0;
		// 180 frames is 3 s of play; top is the highest bottom edge seen in that time.
		for (int i = 0; i < 180; i++) {
			frames(1);
			top = Math.max(top, jumper.bounds.y);
		}
		assertTrue(top > 100, "jumper top " + top);
		assertTrue(jumper.bounds.x < 576, "jumps toward the hero");

		// forest_d_classic: the ring of the electric peek-a-boo at 1056, which keeps its place,
		// hurts a hero beside it whom its body does not reach
		ps = start(0, 1, 9);
		Enemy elec = ps.enemyManager.allEnemies.get(1);
		// Eight past the body's right edge at floor height, so any damage must come from outside
		// the body; the loop stops as soon as health leaves 5.
		place(ps, elec.bounds.x + elec.bounds.width + 8, 64);
		for (int i = 0; i < 60 && ps.hero.health == 5; i++) {
			frames(1);
			assertFalse(ps.hero.bounds.overlaps(elec.bounds));
		}
		assertEquals(4, ps.hero.health);

		// city_e_hunt: a medium UFO at 1216 bobs 2 about its spawn height
		ps = start(0, 0, 5);
		Enemy ufo = ps.enemyManager.allEnemies.get(3);
		place(ps, 900, 64);
		// Both bounds start at the spawn height 96, so the assertion asks for a swing of at least
		// 1.5 each way and no more than about 2.
		float low = 96, high = 96;
		for (int i = 0; i < 300; i++) {
			frames(1);
			low = Math.min(low, ufo.pos.y);
			high = Math.max(high, ufo.pos.y);
		}
		assertTrue(low < 94.5f && low >= 93.99f && high > 97.5f && high <= 98.01f, low + " to " + high);

		// the brain steps each blessed enemy at half the frame's time
		EnemyManager hunt = ps.enemyManager;
		// ps cannot be captured by a lambda because it is reassigned, so the manager is first held
		// in hunt.
		run(() -> {
			hunt.enemies.clear();
			hunt.enemies.addAll(hunt.allEnemies);
			for (Enemy e : hunt.enemies)
				e.blessTarget = true;
			hunt.enemyBrain.update(0.1f);
		});
		// The 0.1 passed in, halved, is 0.05.
		assertEquals(0.05f, hunt.enemyBrain.delta, 1e-6f);

		// city_d_classic: a killed worm bursts
		ps = start(0, 0, 0);
		Enemy worm = ps.enemyManager.allEnemies.first();
		float x = worm.bounds.x;
		frames(60);
		assertTrue(worm.bounds.x < x - 40, "walks toward the hero");
		// on the hill's slope at x 320 it stands on the hill, not above it
		run(() -> {
			worm.pos.set(330, 64);
			worm.bounds.setPosition(330, 64);
		});
		frames(1);
		// Expected within 1.5 of 97, well above the floor top at 64.
		assertEquals(97, worm.bounds.y, 1.5f);
		// screen() is read again because ps cannot be used inside a lambda; it is the level most
		// recently started, the one worm belongs to.
		run(() -> ((PlayScreen) screen()).enemyManager.enemyHit(worm, 9));
		frames(2);
		assertEquals(1, ((PlayScreen) screen()).enemyManager.enemyRazzleManager.dazzlers.size);
		assertEquals(1, ((PlayScreen) screen()).enemyManager.allEnemies.size);
	}

	@Test
	public void eachDropGivesItsPowerForItsTime() throws Exception {
		for (int type = 0; type < 7; type++) {
			PlayScreen ps = start(0, 0, 0);
			Enemy worm = ps.enemyManager.allEnemies.first();
			// type changes on every pass, so a final copy is what the lambda captures.
			int t = type;
			// on the one-way ledge, out of the worm's reach, so that no other drop comes near
			run(() -> ps.powerupManager.dropm.drops.add(new Drop(t, 300, 220)));
			frames(2);
			// Two frames with the drop out of the hero's reach must leave the power off.
			assertFalse(ps.powerupManager.powers.bonuses[type]);
			// 290, 192 puts the hero on the ledge top beside the drop, which must be taken within
			// two frames.
			place(ps, 290, 192);
			frames(2);
			assertTrue(ps.powerupManager.powers.bonuses[type], "power " + type);
			assertEquals(0, ps.powerupManager.dropm.drops.size);
			frames(60);
			switch (type) {
			case Powers.DAZZLE: assertTrue(ps.powerupManager.rdm.rd.size > 0); break;
			case Powers.IMMUNITY: assertTrue(ps.hero.fullImmunity); break;
			case Powers.MIGHT: assertTrue(ps.enemyManager.enemyHitManager.doubleMight); break;
			case Powers.ABDUCTION: assertTrue(worm.abducted); break;
			case Powers.BLUSTER: assertTrue(ps.powerupManager.blusterym.leaves.size > 0); break;
			case Powers.COIL: assertTrue(worm.health < worm.maxHealth); break;
			case Powers.REFRESH: assertTrue(ps.hero.hasShield()); break;
			}
			// Frames since pickup: 2 + 60 + 200 = 262, about 4.4 s, and the power must still be
			// on.
			frames(200);
			assertTrue(ps.powerupManager.powers.bonuses[type]);
			// its five seconds are up, and the last leaves have blown across the screen
			frames(260);
			// Indexed by type, so the order must follow the power numbers; the immunity entry also
			// counts a stopped stopwatch.
			boolean[] running = {ps.powerupManager.rdm.rd.size > 0, ps.hero.fullImmunity || ps.progressTracker.stopwatch.timeStop,
					ps.enemyManager.enemyHitManager.doubleMight, ps.powerupManager.mam.abs.size > 0,
					ps.powerupManager.blusterym.leaves.size > 0, ps.powerupManager.scoilm.chained.size > 0,
					ps.powerupManager.refreshm.drops.size > 0};
			// By now 522 frames, about 8.7 s, have passed since pickup.
			assertFalse(running[type], "power " + type + " ends");
		}
	}
}
