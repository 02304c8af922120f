/*
 * Clicks through the splash and the menu pages as a player would, checking which page is current
 * and what message is shown. menu reads the current screen as the menu, toMain launches and steps
 * past the splash, and message returns the message text only while it holds input focus, so a null
 * result means the message was dismissed. The tests go main page, character page, area page,
 * mission page, each step needing a selection before its next button works; one test also
 * exercises TableTop's layout on its own.
 */
package com.syvovel;

import static com.syvovel.GameRunner.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.syvovel.hero.Hero;
import com.syvovel.inputs.MapNamer;
import com.syvovel.inputs.SampleMessage;
import com.syvovel.inputs.TableTop;
import com.syvovel.inputs.TextTarget;
import com.syvovel.inputs.TouchTarget;
import com.syvovel.menu.MenuScreen;
import com.syvovel.play.PlayScreen;
import org.junit.jupiter.api.Test;

/** The start and the menu pages, clicked as a player clicks them. */
public class MenuTest {

	static MenuScreen menu() {
		return (MenuScreen) screen();
	}

	/** Starts the game and waits out the splash. */
	static void toMain() throws Exception {
		launch();
		// 150 frames are past the splash: at 30 frames it is still up, and by 150 the main page
		// shows.
		frames(150);
	}

	static String message() {
		// Returns null rather than the text whenever the message no longer has focus, so dismissal
		// can be asserted.
		return menu().input.focusMessage ? menu().sampleMessage.text : null;
	}

	@Test
	public void startShowsTheSplashThenTheMainPageWithLoopingMusic() throws Exception {
		launch();
		frames(30);
		assertTrue(menu().splash.visible);
		assertEquals(MenuScreen.SPLASH, menu().current);
		frames(120);
		assertEquals(MenuScreen.MAIN, menu().current);
		StringBuilder labels = new StringBuilder();
		for (TouchTarget t : menu().main.screen.targets)
			labels.append(t.text).append('|');
		for (TouchTarget t : menu().main.info.targets)
			labels.append(t.text).append('|');
		assertTrue(labels.toString().contains("RoboBot|"), labels.toString());
		assertTrue(labels.toString().contains("Play Game|"));
		assertTrue(labels.toString().contains("Exit|"));
		assertTrue(labels.toString().contains("version 1.1.5|"));
		assertTrue(menu().musicMaster.music.isLooping());
	}

	@Test
	public void mainPagePlayOpensCharactersAndExitOrEscapeQuits() throws Exception {
		toMain();
		click(480, 351);
		assertEquals(MenuScreen.WORLD, menu().current);
		// Escape steps back one page from the character page; a second Escape on the main page
		// quits the game.
		run(() -> processor.keyDown(Keys.ESCAPE));
		frames(1);
		assertEquals(MenuScreen.MAIN, menu().current);
		assertFalse(exited);
		run(() -> processor.keyDown(Keys.ESCAPE));
		frames(1);
		assertTrue(exited);

		toMain();
		click(480, 486);
		assertTrue(exited);
	}

	@Test
	public void characterPagePicksInformsAndIgnoresLockedCells() throws Exception {
		toMain();
		click(480, 351);
		// The next button with no character picked shows a message instead of moving on; the click
		// below dismisses it.
		click(864, 90);
		assertEquals("You must select a character first", message());
		click(480, 270);
		assertNull(message());

		click(192, 405);
		// A locked cell leaves the selection at -1.
		assertEquals(-1, menu().world.selectionCode);
		click(576, 135);
		assertEquals(1, menu().world.selectionCode);
		assertEquals(1, menu().heroType);

		click(864, 270);
		// The info button shows the picked character's rank and points, here a fresh start of rank
		// 1 and 0 points.
		assertTrue(message().contains("Current rank: 1"), message());
		assertTrue(message().contains("Total Points: 0"), message());

		click(480, 270);
		click(192, 135);
		click(864, 90);
		assertEquals(MenuScreen.LEVEL, menu().current);
		// Switching back to cell 0 before next makes character 0 the one carried to the area page.
		assertEquals(0, menu().heroType);
	}

	@Test
	public void areaPageOpensItsMissionsInItsColours() throws Exception {
		toMain();
		click(480, 351);
		click(192, 135);
		click(864, 90);
		click(864, 90);
		assertEquals("You must select an area first", message());
		click(480, 270);

		// Selects area 1, whose info runs over two pages: the first starts with its name and the
		// second ends with its completed count.
		click(576, 67);
		click(864, 270);
		String first = message();
		click(480, 270);
		String second = message();
		assertTrue(first.startsWith("Thunder"), first);
		assertTrue(second.endsWith("Levels completed: 0"), second);
		click(480, 270);
		assertNull(message());
		// Building a SampleMessage on the menu must go through without an exception.
		on(() -> new SampleMessage(menu()));

		// targets laid out by a table go back to their cells, and a table takes new columns
		TableTop table = new TableTop(1, 1, 100, 100, 0, 0, 10);
		Rectangle cell = table.cells.first().bounds;
		table.addTouchTarget(new Rectangle(cell));
		table.addTouchTarget(new Rectangle(cell), 1);
		table.addTouchTarget(new TextTarget("Info", new Rectangle(cell)));
		table.adjustByMargin();
		// Whatever adjustByMargin did, restoring puts every target back on its cell's bounds.
		table.restoreAllTargetsToDefault();
		for (TouchTarget t : table.targets)
			assertEquals(cell, t.bounds);
		table.setColumnsAndRows(2, 1);
		assertEquals(2, table.cells.size);
		// Two columns across the same 100-wide table give cells of 100 / 2 = 50.
		assertEquals(50, table.cells.get(1).bounds.width);

		click(864, 90);
		assertEquals(MenuScreen.MISSION, menu().current);
		assertEquals(1, menu().mission.levelType);
		// Area 1 sets both the mission type and the art style to 1, and its first colour comes to
		// about (0.40, 1, 0.40).
		assertEquals(1, menu().artStyle);
		Color c1 = menu().cc.c1;
		assertEquals(0.40f, c1.r, 0.05f);
		assertEquals(1f, c1.g, 0.05f);
		assertEquals(0.40f, c1.b, 0.05f);
	}

	@Test
	public void missionPageStartsOnlyUnlockedMissions() throws Exception {
		toMain();
		click(480, 351);
		click(192, 135);
		click(864, 90);
		click(192, 67);
		click(864, 90);
		click(864, 90);
		assertEquals("You must select a level first", message());
		click(480, 270);

		click(288, 45);
		// Mission 1 is still locked on a fresh game, so clicking it leaves the selection at -1.
		assertEquals(-1, menu().mission.selectionCode);
		click(96, 45);
		click(864, 90);
		PlayScreen play = (PlayScreen) screen();
		assertEquals("city_d_classic", play.mapName);
		assertEquals(Hero.ROBOBOT, play.hero.character);
		assertEquals(0, play.levelID);
		// Character 0, area 0 and mission 0 open city_d_classic with the RoboBot hero, both ids 0.
		assertEquals(0, play.missionID);
		// The map name is built from the two arguments; this pair gives snow_a_gather.
		assertEquals("snow_a_gather", MapNamer.nameMap(2, 1));
	}
}
