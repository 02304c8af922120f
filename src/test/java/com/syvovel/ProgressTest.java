/*
 * Checks saved progress and the rules behind points, ranks and unlocks without playing a level
 * through: a mission is opened, points are seeded in the preferences, and
 * EndOfLevelHandler.updateMasterStats is run as a win would run it. The first test restarts the
 * game and reads the result back through the menu and the next level; the second runs the handler
 * twice on the last mission to check the rank step, the end of the unlock chain and the smaller
 * reward for a repeat.
 */
package com.syvovel;

import static com.syvovel.GameRunner.*;
import static com.syvovel.LevelTest.open;
import static org.junit.jupiter.api.Assertions.*;

import com.syvovel.master.EndOfLevelHandler;
import com.syvovel.menu.MenuScreen;
import com.syvovel.play.PlayScreen;
import org.junit.jupiter.api.Test;

/** Saved progress read back, and the rules of points, ranks and unlocks. */
public class ProgressTest {

	@Test
	public void progressIsSavedAndReadBackAfterARestart() throws Exception {
		PlayScreen ps = open(0, 0, 0);
		// Seeded 190 points plus the 15 for a first win gives 205, which reaches rank 2.
		run(() -> game.ms.prefs.putInteger("robobot-points", 190));
		// what the end of the level saves, as LevelTest plays it
		run(new EndOfLevelHandler(ps)::updateMasterStats);

		restart();
		// After the restart, 150 frames get past the splash to the main page.
		frames(150);
		MenuScreen menu = (MenuScreen) screen();
		click(480, 351);
		click(192, 135);
		click(864, 270);
		assertTrue(menu.sampleMessage.text.contains("Current rank: 2"), menu.sampleMessage.text);
		assertTrue(menu.sampleMessage.text.contains("Total Points: 205"));
		click(480, 270);
		click(192, 135);
		click(864, 90);
		click(192, 67);
		click(864, 90);
		// The save from before the restart left mission 1 unlocked.
		assertTrue(menu.mission.levels.targets.get(1).available);
		click(96, 45);
		click(864, 270);
		// Mission 0's info lists the characters who beat it, now including the RoboBot.
		assertTrue(menu.sampleMessage.text.contains("beat this level: \nRobo"), menu.sampleMessage.text);
		click(480, 270);
		click(288, 45);
		click(864, 90);
		ps = (PlayScreen) screen();
		assertEquals("city_d_gather", ps.mapName);
		assertTrue(ps.pol.weapons.targets.get(1).available);
		// At rank 2 the weapon panel opens the second weapon but not the third.
		assertFalse(ps.pol.weapons.targets.get(2).available);
	}

	@Test
	public void aWinGainsOneRankAtMostUnlocksNothingPastTheLastMissionAndCountsLessWhenRepeated() throws Exception {
		// Mission 23 is the last of the 24 flags in an area string.
		PlayScreen ps = open(1, 1, 23);
		run(() -> game.ms.prefs.putInteger("knight-points", 495));
		run(() -> game.ms.prefs.putInteger("knight-rank", 1));
		EndOfLevelHandler first = new EndOfLevelHandler(ps);
		// 495 points plus the 15 for a first win gives 510.
		run(first::updateMasterStats);
		// 510 points would be rank 3
		assertEquals(2, game.ms.prefs.getInteger("knight-rank"));
		assertEquals("Congrats! You are now rank 2", first.endOfLevel().first());
		// No mission follows 23, so this win unlocks nothing in the area string.
		assertEquals("100000000000000000000000", game.ms.prefs.getString("forest"));
		assertEquals('1', game.ms.prefs.getString("knight-forest").charAt(23));

		EndOfLevelHandler again = new EndOfLevelHandler(ps);
		run(again::updateMasterStats);
		// A repeat win earns only 5: 510 + 5 = 515, and the rank now moves on to 3.
		assertEquals(515, game.ms.prefs.getInteger("knight-points"));
		assertEquals(3, game.ms.prefs.getInteger("knight-rank"));
		// Rank 3 has three of the six weapon flags set.
		assertEquals("111000", game.ms.prefs.getString("knight-unlocks"));
		assertEquals("Points earned: 5", again.endOfLevel().get(1));
		assertEquals("Current rank: 3\nTotal Points: 515\nNext Rank: 900", again.endOfLevel().get(2));
	}
}
