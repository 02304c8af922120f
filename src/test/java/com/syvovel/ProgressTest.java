package com.syvovel;

import static com.syvovel.GameRunner.*;
import static com.syvovel.LevelTest.start;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.syvovel.inputs.MapNamer;
import com.syvovel.master.EndOfLevelHandler;
import com.syvovel.menu.MenuScreen;
import com.syvovel.play.PlayScreen;
import java.io.File;
import org.junit.jupiter.api.Test;

/** Job 18, and the rules of points, ranks and unlocks, and of map names. */
public class ProgressTest {

	/** Wins city mission 1 with the robot at the goal and clicks back to the menu. */
	static void winFirstCityMission() throws Exception {
		PlayScreen ps = play(0, 0, 0);
		LevelTest.dismiss(ps);
		LevelTest.place(ps, 1660, 64);
		frames(200);
		for (int i = 0; i < 3; i++)
			click(480, 270);
		assertTrue(screen() instanceof MenuScreen);
	}

	@Test
	public void progressIsSavedAndReadBackAfterARestart() throws Exception {
		launch();
		run(() -> game.ms.prefs.putInteger("robobot-points", 190));
		winFirstCityMission();

		Preferences disk = new Lwjgl3Preferences(new Lwjgl3FileHandle(new File(prefsFolder.toFile(), game.ms.prefsFileName), FileType.Absolute));
		assertEquals(205, disk.getInteger("robobot-points"));
		assertEquals(2, disk.getInteger("robobot-rank"));
		assertEquals("110000", disk.getString("robobot-unlocks"));
		assertEquals("110000000000000000000000", disk.getString("city"));
		assertEquals("100000000000000000000000", disk.getString("robobot-city"));

		restart();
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
		assertTrue(menu.mission.levels.targets.get(1).available);
		click(288, 45);
		click(864, 90);
		PlayScreen ps = (PlayScreen) screen();
		assertEquals("city_d_gather", ps.mapName);
		assertTrue(ps.pol.weapons.targets.get(1).available);
		assertFalse(ps.pol.weapons.targets.get(2).available);
	}

	@Test
	public void pointsRanksAndUnlocksFollowTheRules() throws Exception {
		PlayScreen ps = start(1, 1, 23);
		run(() -> game.ms.prefs.putInteger("knight-points", 495));
		run(() -> game.ms.prefs.putInteger("knight-rank", 1));
		EndOfLevelHandler first = new EndOfLevelHandler(ps);
		run(first::updateMasterStats);
		// a first win is worth 15, and one rank at most is gained, whatever the points
		assertEquals(510, game.ms.prefs.getInteger("knight-points"));
		assertEquals(2, game.ms.prefs.getInteger("knight-rank"));
		assertEquals("110000", game.ms.prefs.getString("knight-unlocks"));
		assertEquals("Congrats! You are now rank 2", first.endOfLevel().first());
		// the last mission unlocks nothing past itself
		assertEquals("100000000000000000000000", game.ms.prefs.getString("forest"));
		assertEquals('1', game.ms.prefs.getString("knight-forest").charAt(23));

		EndOfLevelHandler again = new EndOfLevelHandler(ps);
		run(again::updateMasterStats);
		assertEquals(515, game.ms.prefs.getInteger("knight-points"));
		assertEquals(3, game.ms.prefs.getInteger("knight-rank"));
		assertEquals("111000", game.ms.prefs.getString("knight-unlocks"));
		assertEquals("Points earned: 5", again.endOfLevel().get(1));
		assertEquals("Current rank: 3\nTotal Points: 515\nNext Rank: 900", again.endOfLevel().get(2));
	}

	@Test
	public void mapNamesFollowTheAreaAndMission() {
		assertEquals("city_d_classic", MapNamer.nameMap(0, 0));
		assertEquals("city_a_classic", MapNamer.nameMap(0, 6));
		assertEquals("forest_h_gather", MapNamer.nameMap(1, 23));
		assertEquals(MapNamer.nameMap(1, 7), MapNamer.nameMap(4, 7));
		assertEquals("invalid", MapNamer.nameMap(3, 0));
		assertEquals("invalid", MapNamer.nameMap(0, 24));
	}
}
