package com.syvovel;

import static com.syvovel.GameRunner.*;
import static com.syvovel.LevelTest.place;
import static com.syvovel.LevelTest.start;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Input.Keys;
import com.syvovel.enemies.Enemy;
import com.syvovel.enemies.EnemySpawner;
import com.syvovel.enemyabilities.BubbleRiser;
import com.syvovel.enemyabilities.FireRing;
import com.syvovel.enemyabilities.IceShot;
import com.syvovel.enemyabilities.LightningRadiusManager;
import com.syvovel.enemyspecialties.PeekABooBrain;
import com.syvovel.play.PlayScreen;
import com.syvovel.powerups.Drop;
import com.syvovel.powerups.Powers;
import java.util.Set;
import java.util.TreeSet;
import org.junit.jupiter.api.Test;

/** Jobs 11 and 12: the enemies the maps spawn, and the powers their drops give. */
public class EnemyTest {

	static final Class<?>[] ABILITY = {null, LightningRadiusManager.class, IceShot.class, FireRing.class, null, BubbleRiser.class};

	@Test
	public void everySpawnerCodeInTheMapsBuildsItsKindAndElement() throws Exception {
		launch();
		Set<Integer> codes = new TreeSet<>();
		for (int area = 0; area < 2; area++)
			for (int mission = 0; mission < 24; mission++) {
				PlayScreen ps = play(0, area, mission);
				for (EnemySpawner spawner : ps.enemyManager.spawns) {
					int code = spawner.enemyType;
					Enemy e = spawner.enemies.first();
					codes.add(code);
					assertEquals(code % 100, e.type, "code " + code);
					assertTrue(e.bounds.width > 0 && e.bounds.height > 0);
					assertSame(ps.hero, e.hero);
					Class<?> ability = code == 13 ? LightningRadiusManager.class : ABILITY[code / 100];
					if (ability != null)
						assertTrue(ability.isInstance(e.abilities.first()), "code " + code);
					if (e.type == 1)
						assertTrue(e.brain instanceof PeekABooBrain);
				}
			}
		assertEquals("[0, 1, 2, 3, 4, 5, 6, 7, 11, 12, 13, 14, 15, 16, 17, 100, 101, 102, 103, 106, 115, 200, 201, 202, 203, 206, 215, "
				+ "300, 301, 302, 303, 306, 315, 500, 501, 502, 503, 506, 515]", codes.toString());
	}

	@Test
	public void enemiesMoveByKindUseTheirAbilityAndBurstWhenTheyDie() throws Exception {
		// city_b_classic: a jumper at 576, an electric jumper at 1056
		PlayScreen ps = start(0, 0, 12);
		Enemy jumper = ps.enemyManager.allEnemies.first(), elec = ps.enemyManager.allEnemies.get(1);
		float top = 0;
		for (int i = 0; i < 180; i++) {
			frames(1);
			top = Math.max(top, jumper.bounds.y);
		}
		assertTrue(top > 100, "jumper top " + top);
		assertTrue(jumper.bounds.x < 576, "jumps toward the hero");

		// the electric ring reaches a hero beside its jumper
		place(ps, elec.bounds.x - 100, 64);
		frames(200);
		assertTrue(ps.hero.health < 5);

		// city_e_hunt: a medium UFO at 1216 bobs about its spawn height
		ps = start(0, 0, 5);
		Enemy ufo = ps.enemyManager.allEnemies.get(3);
		place(ps, 900, 64);
		for (int i = 0; i < 300; i++) {
			frames(1);
			assertEquals(96, ufo.pos.y, 2.5f);
		}

		// city_d_classic: a killed worm bursts
		ps = start(0, 0, 0);
		Enemy worm = ps.enemyManager.allEnemies.first();
		float x = worm.bounds.x;
		frames(60);
		assertTrue(worm.bounds.x < x - 40, "walks toward the hero");
		run(() -> ((PlayScreen) screen()).enemyManager.enemyHit(worm, 9));
		frames(2);
		assertEquals(1, ((PlayScreen) screen()).enemyManager.enemyRazzleManager.erd.size);
		assertEquals(1, ((PlayScreen) screen()).enemyManager.allEnemies.size);
	}

	@Test
	public void eachDropGivesItsPowerForItsTime() throws Exception {
		for (int type = 0; type < 7; type++) {
			PlayScreen ps = start(0, 0, 0);
			Enemy worm = ps.enemyManager.allEnemies.first();
			int t = type;
			// on the one-way ledge, out of the worm's reach, so that no other drop comes near
			run(() -> ps.powerupManager.dropm.drops.add(new Drop(t, 300, 220)));
			frames(2);
			assertFalse(ps.powerupManager.powers.bonuses[type]);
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
			frames(200);
			assertTrue(ps.powerupManager.powers.bonuses[type]);
			frames(50);
			// the flag can be left up once the manager has gone idle
			assertFalse(ps.powerupManager.active && ps.powerupManager.powers.bonuses[type], "power " + type + " ends");
		}
	}
}
