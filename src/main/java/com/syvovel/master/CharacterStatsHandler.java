/*
 * Loads the rank and points of the hero currently selected in the menu from preferences, and
 * formats them as info text. updateMasterStats reads heroType, stores name, curRank and curPoints,
 * then calls pointsToNextRank to set nextRank. getCharacterInfo only reads those fields, so it
 * must be called after updateMasterStats.
 */
package com.syvovel.master;

import com.badlogic.gdx.utils.Array;
import com.syvovel.menu.MenuScreen;

/**		Reads the stats of the character selected by menuScreen.heroType (0 through 3)
 * 		*/
public class CharacterStatsHandler {
	public MenuScreen menuScreen;
	public int curRank;
	public int curPoints;
	public int nextRank;
	public StringBuilder sb;			// to insert/edit data into string like an array
	public String name;
	
	public CharacterStatsHandler(MenuScreen ms) {
		menuScreen = ms;
		
	}
	
	public void updateMasterStats() {
		String prefix = "prefix";
		switch(menuScreen.heroType) {
		case MenuScreen.ROBOBOT:	prefix = "robobot";		name = "Robo";			break;
		case MenuScreen.KNIGHT:	prefix = "knight";		name = "Bolt";			break;
		case MenuScreen.FIGHTER:	prefix = "fighter";		name = "BioMan";		break;
		case MenuScreen.ACROGHOST:	prefix = "acroghost";	name = "AcroGhost";		break;
		}
		curRank = menuScreen.game.ms.prefs.getInteger(prefix + "-rank");
		curPoints = menuScreen.game.ms.prefs.getInteger(prefix + "-points");
		
		pointsToNextRank();
	}
	
	/**
	 * Rank 1 to 5 maps to the next MasterStats threshold, so rank 1 gives 200. Past rank 5,
	 * nextRank stays 0 and the result is curPoints + 1, one more than the points held.
	 */
	public int pointsToNextRank() {
		int p = curPoints + 1;
		nextRank = 0;
		switch(curRank) {
		case 1:		nextRank = MasterStats.rank2;		p = nextRank;		break;		// 200
		case 2:		nextRank = MasterStats.rank3;		p = nextRank;		break;			// 500
		case 3:		nextRank = MasterStats.rank4;		p = nextRank;		break;		// 900
		case 4:		nextRank = MasterStats.rank5;		p = nextRank;		break;		// 1400
		case 5:		nextRank = MasterStats.rank6;		p = nextRank;		break;			// 2000
		}
		return p;
	}
	
	public Array<String> getCharacterInfo() {
		Array<String> tempMsg = new Array<String>();
		tempMsg.add(name + "\n\n" +
				"Rank: " + curRank + "\n" +
				"Points: " + curPoints + "\n" +
				"Next Rank: " + nextRank);
		return tempMsg;
	}
}
