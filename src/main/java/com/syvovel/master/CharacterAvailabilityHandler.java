/*
 * Reads a character's availability flag and its saved rank and points from the game's preferences,
 * and turns them into menu text. checkCharacterStats must run before either message method,
 * because it fills name, curRank, curPoints and nextRank, and those methods only read them.
 */
package com.syvovel.master;

import com.badlogic.gdx.utils.Array;
import com.syvovel.menu.MenuScreen;

public class CharacterAvailabilityHandler {
	public MenuScreen menuScreen;
	public int curRank;
	public int curPoints;
	public int nextRank;
	public StringBuilder sb;			// to insert/edit data into string like an array
	public String name;
	
	public CharacterAvailabilityHandler(MenuScreen ms) {
		menuScreen = ms;
	}
	
	/**
	 * Each of the four flags is true where the "characters" string holds '1'. prepare() stores
	 * "1100", which gives true, true, false, false.
	 */
	public boolean[] checkAvailability() {
		boolean[] availChars = new boolean[4];
		// for <availChars.length> characters, set boolean to true or false
		String s = menuScreen.game.ms.prefs.getString("characters");
		
		for(int i = 0; i < availChars.length; i++) {
			availChars[i] = (s.charAt(i) == '1') ? true : false;
		}
		return availChars;
	}
	
	/**
	 * An unmatched constant keeps the "prefix" key and the previous name, and getInteger then
	 * yields 0 for those missing keys.
	 */
	public void checkCharacterStats(int character) {
		String prefix = "prefix";
		
		switch(character) {
		case MenuScreen.ROBOBOT:	prefix = "robobot";		name = "Robo";			break;
		case MenuScreen.KNIGHT:	prefix = "knight";		name = "Bolt";			break;
		case MenuScreen.FIGHTER:	prefix = "fighter";		name = "BioMan";		break;
		case MenuScreen.ACROGHOST:	prefix = "acroghost";	name = "AcroGhost";		break;
		}
		curRank = menuScreen.game.ms.prefs.getInteger(prefix + "-rank");
		curPoints = menuScreen.game.ms.prefs.getInteger(prefix + "-points");
		pointsToNextRank();
	}
	
	public Array<String> characterStatsMessage() {
		Array<String> tempMsg = new Array<String>();
		tempMsg.add(name + " Info\n\n" +
				"Current rank: " + curRank + "\n" +
				"Total Points: " + curPoints + "\n" +
				"Next Rank: " + nextRank);
		return tempMsg;
	}
	
	/**
	 * Ranks 1 to 5 map to the next MasterStats threshold, so rank 2 gives 500. Any other rank
	 * leaves nextRank at 0 and returns curPoints + 1, so a curPoints >= result test never passes.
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
