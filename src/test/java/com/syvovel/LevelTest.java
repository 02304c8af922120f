/*
 * Drives whole levels through the GameRunner helpers: open relaunches the game and enters a
 * mission with its objective pages up, dismiss clicks them away, place moves the hero, and
 * endOfLevel checks the win sequence and follows it back to the menu. Each test plays one mission
 * type (classic, gather, hunt, rescue) to its win, or lets the clock run out, works the pause
 * panel, or reads the HUD. Game state is always changed inside run, and the game is then stepped
 * with frames or key so it can react before anything is asserted.
 */
package com.syvovel;

import static com.syvovel.GameRunner.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.syvovel.enemies.Enemy;
import com.syvovel.maps.MiniMap;
import com.syvovel.menu.MenuScreen;
import com.syvovel.play.PlayScreen;
import com.syvovel.puppies.Puppy;
import com.syvovel.tokens.Token;
import org.junit.jupiter.api.Test;

/** A level from its objective pages to its end, and what is kept. */
public class LevelTest {

	/** Starts the game afresh and opens the mission; the objective pages are still up. */
	static PlayScreen open(int character, int area, int mission) throws Exception {
		launch();
		return play(character, area, mission);
	}

	/** Clicks through the message pages. */
	static void dismiss(PlayScreen ps) throws Exception {
		// The message hides once its last page is passed (three pages for a level start), so the
		// loop usually stops early; the cap of 10 keeps a page that never hides from stalling the
		// test.
		for (int i = 0; i < 10 && ps.sampleMessage.visible; i++)
			click(480, 270);
	}

	static PlayScreen start(int character, int area, int mission) throws Exception {
		PlayScreen ps = open(character, area, mission);
		dismiss(ps);
		return ps;
	}

	static void place(PlayScreen ps, float x, float y) throws Exception {
		run(() -> {
			// Position and hit box are set together so they agree from the next frame on; the
			// goal, token, pup and dog checks below all depend on the hero's box.
			ps.hero.pos.set(x, y);
			ps.hero.bounds.setPosition(x, y);
		});
	}

	/** Waits out the fanfare, checks the end pages and clicks back to the menu's mission page. */
	static MenuScreen endOfLevel(PlayScreen ps, String points) throws Exception {
		// The win flag and the fanfare are already set when the level is won, before
		// levelComplete; the 200 frames wait out the fanfare until the end pages show.
		assertTrue(ps.progressTracker.stopwatch.win);
		assertEquals("fanfare", songPlayed);
		frames(200);
		assertTrue(ps.levelComplete);
		assertEquals("Complete!", ps.sampleMessage.text);
		click(480, 270);
		assertEquals("Points earned: " + points, ps.sampleMessage.text);
		// After the points page, one click shows the next page and the last click leaves the
		// level.
		click(480, 270);
		click(480, 270);
		MenuScreen menu = (MenuScreen) screen();
		// Leaving a won level lands on the mission page, not the main page.
		assertEquals(MenuScreen.MISSION, menu.current);
		return menu;
	}

	@Test
	public void levelStartShowsTheObjectivePagesWhileTheClockWaits() throws Exception {
		// Mission index 2 is titled "Level 3": indexes count from 0, titles from 1.
		PlayScreen ps = open(0, 0, 2);
		assertEquals("Rumble City - Level 3", ps.sampleMessage.text);
		frames(60);
		// While the objective pages are up the clock stays at its full 180 seconds.
		assertEquals(180f, ps.progressTracker.stopwatch.time);
		click(480, 270);
		assertTrue(ps.sampleMessage.text.startsWith("Objective: Hunt"));
		click(480, 270);
		assertEquals("You have 180 seconds to finish off all 4 enemies!", ps.sampleMessage.text);
		click(480, 270);
		assertFalse(ps.sampleMessage.visible);
		frames(60);
		// Once the pages are gone, sixty frames take about one second off: 180 becomes 179, within
		// 0.1.
		assertEquals(179f, ps.progressTracker.stopwatch.time, 0.1f);

		ps = open(1, 1, 5);
		click(480, 270);
		click(480, 270);
		// The timing page follows the mission: this gather mission gives 150 seconds for 5 tokens,
		// the hunt above 180 seconds for 4 enemies.
		assertEquals("You have 150 seconds to collect all 5 tokens!", ps.sampleMessage.text);
	}

	@Test
	public void classicIsWonAtTheGoalAndUnlocksTheNextMission() throws Exception {
		PlayScreen ps = start(0, 0, 0);
		// Drops the hero just short of the goal at x 1560, so a short walk right reaches it.
		place(ps, 1560, 64);
		// the goal counts once it is in view: the camera catches up first
		frames(60);
		keys.add(Keys.D);
		frames(30);
		keys.clear();
		// A first win of this mission is worth 15 points.
		MenuScreen menu = endOfLevel(ps, "15");
		// One flag per mission in the area: the won mission and the next one, which the win
		// unlocks, are set in the area string, while the character's own string marks only the
		// mission it beat.
		assertEquals("110000000000000000000000", game.ms.prefs.getString("city"));
		assertEquals("100000000000000000000000", game.ms.prefs.getString("robobot-city"));
		assertEquals(15, game.ms.prefs.getInteger("robobot-points"));
		assertTrue(menu.mission.levels.targets.get(1).available);
		// A win unlocks exactly one mission: mission 1 opens, mission 2 stays shut.
		assertFalse(menu.mission.levels.targets.get(2).available);
	}

	@Test
	public void gatherIsWonWhenEveryTokenIsTaken() throws Exception {
		PlayScreen ps = start(0, 0, 1);
		assertEquals(5, ps.tokenMaster.tokens.size);
		// Each pass either removes the token just touched or fails the assertion, so the loop
		// cannot spin forever.
		while (ps.tokenMaster.tokens.size > 0) {
			Token token = ps.tokenMaster.tokens.first();
			place(ps, token.bounds.x, token.bounds.y);
			frames(2);
			assertFalse(ps.tokenMaster.tokens.contains(token, true));
		}
		// One more frame after the last token lets the win register.
		frames(1);
		endOfLevel(ps, "15");
	}

	@Test
	public void huntIsWonWhenEveryEnemyIsDefeated() throws Exception {
		PlayScreen ps = start(0, 0, 2);
		for (int i = 0; i < 300 && ps.enemyManager.allEnemies.size > 0; i++) {
			// Shoots from 200 to the left, or to the right where the pit lies on the left.
			Enemy e = ps.enemyManager.allEnemies.first();
			// Example: an enemy at x 1000 is shot from x 800 facing right; one at x 1500 is shot
			// from x 1700 facing left.
			int dir = e.bounds.x < 1400 ? 1 : -1;
			place(ps, e.bounds.x - 200 * dir, 64);
			run(() -> ps.hero.dir = dir);
			key(Keys.J, 2);
			// Six frames give the shot time to reach the enemy before the next one is picked; the
			// 300-pass cap stops a miss from looping without end.
			frames(6);
		}
		assertEquals(0, ps.enemyManager.allEnemies.size);
		frames(1);
		endOfLevel(ps, "15");
	}

	@Test
	public void rescueIsWonWhenThePupsFollowTheHeroToTheDog() throws Exception {
		PlayScreen ps = start(1, 1, 1);
		frames(120);
		for (Puppy pup : ps.pupManager.puppies) {
			place(ps, pup.bounds.x, pup.bounds.y);
			frames(2);
			// Touching a pup is enough for it to start following the hero.
			assertTrue(pup.following);
		}
		// the pups' tints stay off what is drawn after them
		run(() -> ps.pupManager.pupArt.render(ps.batch, 0));
		assertEquals(Color.WHITE, ps.batch.getColor());
		// Bringing the hero, and with it the following pups, to the dog is what wins the rescue.
		place(ps, ps.pupManager.dog.bounds.x, ps.pupManager.dog.bounds.y);
		frames(40);
		endOfLevel(ps, "15");
	}

	@Test
	public void theClockRunningOutFailsAndRestartsTheLevel() throws Exception {
		PlayScreen ps = start(0, 0, 0);
		run(() -> {
			// One-second steps run the 120-second classic clock down in about 120 renders; the cap
			// of 130 stops the loop should it never fail.
			for (int i = 0; i < 130 && !ps.fail; i++)
				ps.render(1f);
		});
		assertTrue(ps.fail);
		assertEquals("You have failed", ps.sampleMessage.text);
		assertEquals("fanfail", songPlayed);
		// The click to restart only counts once bufferZone ends, so the test steps until then, up
		// to 2000 frames.
		for (int i = 0; i < 2000 && ps.bufferZone; i++)
			frames(1);
		// The tile texture is taken before the restart so its disposal can be checked afterwards:
		// libGDX sets a disposed texture's handle to 0.
		Texture tiles = ps.map.getTileSets().getTileSet("tiles").iterator().next().getTextureRegion().getTexture();
		click(480, 270);
		PlayScreen again = (PlayScreen) screen();
		assertNotSame(ps, again);
		// the old level's map is let go
		assertEquals(0, tiles.getTextureObjectHandle());
		assertEquals("city_d_classic", again.mapName);
		// The retry reloads the same map with the clock back at its full 120 seconds.
		assertEquals(120f, again.progressTracker.stopwatch.time);
	}

	@Test
	public void pausePanelResumesRestartsAndLeaves() throws Exception {
		PlayScreen ps = start(0, 0, 0);
		key(Keys.P, 2);
		assertTrue(ps.hip.paused);
		float time = ps.progressTracker.stopwatch.time;
		frames(30);
		// While paused, thirty frames leave the clock exactly where it stopped.
		assertEquals(time, ps.progressTracker.stopwatch.time);
		click(224, 443);
		assertFalse(ps.hip.paused);

		key(Keys.P, 2);
		int weapon = ps.heroMaster.heroMoveManager.weapon;
		click(480, 443);
		// The restart button first asks for confirmation, and asking does not change the chosen
		// weapon.
		assertTrue(ps.pol.questionnaire);
		assertEquals(weapon, ps.heroMaster.heroMoveManager.weapon);
		// Declining keeps the same level running; accepting below builds a new PlayScreen.
		click(624, 367);
		assertFalse(ps.pol.questionnaire);
		assertSame(ps, screen());
		click(480, 443);
		click(336, 367);
		assertNotSame(ps, screen());

		ps = (PlayScreen) screen();
		dismiss(ps);
		// Escape pauses just as P does.
		run(() -> processor.keyDown(Keys.ESCAPE));
		frames(2);
		assertTrue(ps.hip.paused);
		click(736, 443);
		click(336, 367);
		MenuScreen menu = (MenuScreen) screen();
		assertEquals(MenuScreen.MISSION, menu.current);
		// Quitting leads to the mission page of the area that was being played, area 0 here.
		assertEquals(0, menu.mission.levelType);
	}

	/** After a frame, the colours that the health ring shows at half its radius, at the angles in degrees. */
	static int[] ring(PlayScreen ps, float... angles) throws Exception {
		return on(() -> {
			ps.render(1 / 60f);
			Rectangle r = ps.progressTracker.healthDisplay.bounds;
			int[] colours = new int[angles.length];
			for (int i = 0; i < angles.length; i++) {
				// Each sample sits a quarter of the box's size from its centre, which is half the
				// ring's radius: at 0 degrees the pixel is at r.x plus three quarters of the
				// width. Sampling is done in the same call as the render so the frame buffer still
				// holds that frame.
				Pixmap pixel = Pixmap.createFromFrameBuffer((int) (r.x + r.width / 2 + r.width / 4 * MathUtils.cosDeg(angles[i])),
						(int) (r.y + r.height / 2 + r.height / 4 * MathUtils.sinDeg(angles[i])), 1, 1);
				colours[i] = pixel.getPixel(0, 0);
				pixel.dispose();
			}
			return colours;
		});
	}

	@Test
	public void hudShowsTheClockHealthAndModeProgress() throws Exception {
		PlayScreen ps = start(0, 0, 0);
		frames(30);
		assertEquals("Classic", ps.progressTracker.missionProgress);
		// Thirty frames after dismissal the two-minute clock reads 01:59 and a fraction.
		assertTrue(ps.progressTracker.clock.startsWith("01:59."), ps.progressTracker.clock);
		// the minimap's view keeps the hero's mark where the hero has gone
		float x = ps.hero.bounds.x, view = ps.mm.mcam.position.x;
		keys.add(Keys.D);
		frames(30);
		keys.clear();
		// The minimap camera moves by the same distance the hero walked, within one unit.
		assertEquals(view + ps.hero.bounds.x - x, ps.mm.mcam.position.x, 1);
		// a tile set with no mini tile leaves the minimap empty
		PlayScreen level = ps;
		run(() -> {
			for (TiledMapTile tile : level.map.getTileSets().getTileSet("tiles"))
				tile.getProperties().remove("mini");
			// Building and drawing a minimap once no tile carries a mini property must go through
			// without an exception.
			new MiniMap(level).render();
		});

		// a hit takes the fifth of the ring from 18 to 90 degrees; the rest stays
		int[] full = ring(ps, 54, 198);
		// 54 degrees lies inside the 18 to 90 degree fifth and 198 outside it, so both show one
		// colour at full health and differ once the worm has hit the hero.
		assertEquals(full[0], full[1]);
		Enemy worm = ps.enemyManager.allEnemies.first();
		place(ps, worm.bounds.x + 10, worm.bounds.y);
		frames(2);
		int[] hit = ring(ps, 54, 198);
		assertNotEquals(hit[0], hit[1]);

		ps = start(0, 0, 1);
		frames(1);
		// Counts are shown with two digits, so 5 tokens read "Gather: 05" and 4 enemies "Hunt:
		// 04"; classic and rescue show only the mode.
		assertEquals("Gather: 05", ps.progressTracker.missionProgress);
		ps = start(0, 0, 2);
		frames(1);
		assertEquals("Hunt: 04", ps.progressTracker.missionProgress);
		ps = start(1, 1, 1);
		frames(1);
		assertEquals("Rescue", ps.progressTracker.missionProgress);
	}
}
