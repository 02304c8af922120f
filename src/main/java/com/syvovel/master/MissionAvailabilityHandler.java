/*
 * Reads which characters have beaten a mission and which missions are open in the art style
 * selected on the menu, and builds the mission info text. checkSuffix turns menuScreen.artStyle
 * into the prefs key suffix and a display name, and checkInfo and checkAvailability call it first.
 * missionInfoMessage uses the name and flags that checkInfo leaves behind.
 */
package com.syvovel.master;

import com.badlogic.gdx.utils.Array;
import com.syvovel.menu.LayoutType;
import com.syvovel.menu.MenuScreen;

/**		Mission IDs run from 0 through 23 within each art style
 * 		*/
public class MissionAvailabilityHandler {
	public MenuScreen menuScreen;
	public int missionID;		// index of the mission within the art style
	public String suffix;		// artstyle code
	public String name;
	public boolean robobot;
	public boolean gigaknight;
	public boolean bioman;
	public boolean acroghost;
	
	public MissionAvailabilityHandler(MenuScreen ms) {
		menuScreen = ms;
	}
	
	// This method updates info regarding the mission: missionID + suffix
	public void checkInfo(int missionID) {
		// missionID indexes the 24-character "<character>-<artstyle>" strings, so it must lie in 0
		// to 23.
		this.missionID = missionID;
		checkSuffix();
		
		// updating completed missions
		String s = menuScreen.game.ms.prefs.getString("robobot-" + suffix);
		robobot = (s.charAt(missionID) == '1') ? true : false;
		s = menuScreen.game.ms.prefs.getString("knight-" + suffix);
		gigaknight = (s.charAt(missionID) == '1') ? true : false;
		s = menuScreen.game.ms.prefs.getString("fighter-" + suffix);
		bioman = (s.charAt(missionID) == '1') ? true : false;
		s = menuScreen.game.ms.prefs.getString("acroghost-" + suffix);
		acroghost = (s.charAt(missionID) == '1') ? true : false;
	}
	
	public Array<String> missionInfoMessage() {
		Array<String> tempMsg = new Array<String>();
		// Each unbeaten character still adds a newline, so later names keep their own lines. With
		// only Bolt set, the tail reads "\n" + "Bolt\n" + "\n" + "".
		tempMsg.add(name + "\nLevel " + (missionID + 1) + "\n\n" +
				"Characters who beat this level: " +
				((robobot) ? "\nRobo\n" : "\n") +
				((gigaknight) ? "Bolt\n" : "\n") +
				((bioman) ? "BioMan\n" : "\n") +
				((acroghost) ? "AcroGhost" : ""));
		return tempMsg;
	}
	
	public boolean[] checkAvailability() {
		boolean[] availMissions = new boolean[24];
		checkSuffix();
		String s = menuScreen.game.ms.prefs.getString(suffix);	// ex: city
		
		// The loop runs to the string's length, so a shorter string leaves the trailing flags
		// false. prepare() seeds '1' then zeros, so at first only mission 0 is open.
		for(int i = 0; i < s.length(); i++) {
			availMissions[i] = (s.charAt(i) == '1') ? true : false;
		}
		return availMissions;
	}
	
	public void checkSuffix() {
		switch(menuScreen.artStyle) {
		case LayoutType.CITY:		suffix = "city";		name = "Retro City";				break;
		case LayoutType.FOREST:		suffix = "forest";		name = "Thunder Forest";			break;
		case LayoutType.SNOW:		suffix = "snow";		name = "Blizzard Mountain";			break;
		case LayoutType.SPACE:		suffix = "space";		name = "Arcade Galaxy";				break;
		case LayoutType.FIRE:		suffix = "fire";		name = "Capacious Desert";			break;
		case LayoutType.CAVE:		suffix = "cave";		name = "Magnetic Caverns";			break;
		case LayoutType.OCEAN:		suffix = "ocean";		name = "Yellow Beach";				break;
		// An art style outside the seven cases uses the key "invalid", which prepare() never
		// writes, and leaves name unchanged.
		default:	suffix = "invalid";									break;
		}
	}
}
