package com.syvovel.master;

import com.badlogic.gdx.utils.Array;
import com.syvovel.menu.LayoutType;
import com.syvovel.menu.MenuScreen;

public class LevelAvailabilityHandler {
	public MenuScreen menuScreen;
	public String name;				// name of level
	public int curRank;
	public int curPoints;
	public int nextRank;
	public StringBuilder sb;			// to insert/edit data into string like an array
	public String suffix;				// artstyle code
	public String totalMissionsCompleted;
	public String characterMissionsCompleted;
	public int missions;				// # of missions collected in any given level
	public int pointsEarned;
	public int pointsToNextRank;
	public int timeInSec;				// time in seconds elapsed during level
	public boolean rankUp = false;		// if rank has increased
	
	public LevelAvailabilityHandler(MenuScreen ms) {
		menuScreen = ms;
	}
	
	/**
	 * Reads the first eight characters of "levels". prepare() always writes "11000000", so levels
	 * 0 and 1 start available.
	 */
	public boolean[] checkAvailability() {
		boolean[] availLevels = new boolean[8];		// one flag per level
		
		String s = menuScreen.game.ms.prefs.getString("levels");
		for(int i = 0; i < availLevels.length; i++) {
			availLevels[i] = (s.charAt(i) == '1') ? true : false;
		}
		return availLevels;
	}
	
	/**
	 * Counts the leading run of missions that some character has beaten. A levelID outside 0
	 * through 6 sets suffix "invalid", a key prepare() never creates.
	 */
	public void checkLevelStats(int levelID) {		// levelID is the artstyle code (city, forest, snow, space, fire, cave, ocean)
		checkSuffix(levelID);
		missions = 0;						// # of missions collected in any given level
		
		// count the leading run of beaten missions for this art style
		String s = menuScreen.game.ms.prefs.getString(suffix);
		for(int i = 0; i < s.length(); i++) {
			boolean beaten = false;
			for(String prefix : new String[] {"robobot-", "knight-", "fighter-", "acroghost-"})
				beaten |= menuScreen.game.ms.prefs.getString(prefix + suffix).charAt(i) == '1';
			if(beaten) {					// yes, mission is collected
				missions++;					// increase mission count
			} else {						// no, mission is uncollected
				break;						// stop at the first uncollected mission
			}
		}
	}
	
	/**
	 * Uses name and missions from the last checkLevelStats() call.
	 */
	public Array<String> levelStatsMessage() {
		Array<String> tempMsg = new Array<String>();

		tempMsg.add(name + "\n\n" +
				"Save Rumble City from attack!");
		tempMsg.add(name + "\n\n" +
				"Levels completed: " + missions);
		return tempMsg;
	}
	
	public void checkSuffix(int levelID) {
		switch(levelID) {
		case LayoutType.CITY:		suffix = "city";		name = "Rumble City";				break;
		case LayoutType.FOREST:		suffix = "forest";		name = "Thunder Forest";			break;
		case LayoutType.SNOW:		suffix = "snow";		name = "Blizzard Mountain";			break;
		case LayoutType.SPACE:		suffix = "space";		name = "Arcade Galaxy";				break;
		case LayoutType.FIRE:		suffix = "fire";		name = "Volcano Pyramid";			break;
		case LayoutType.CAVE:		suffix = "cave";		name = "Fossil Canyon";				break;
		case LayoutType.OCEAN:		suffix = "ocean";		name = "Ghost Beach";				break;
		// name is not assigned here, so it keeps its previous value.
		default:	suffix = "invalid";									break;
		}
	}
}
