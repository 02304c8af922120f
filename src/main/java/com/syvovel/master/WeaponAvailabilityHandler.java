/*
 * Reads which of the playing hero's six moves are unlocked from its "<character>-unlocks"
 * preference string.
 */
package com.syvovel.master;

import com.syvovel.hero.Hero;
import com.syvovel.play.PlayScreen;

public class WeaponAvailabilityHandler {
	public PlayScreen playScreen;
	
	public WeaponAvailabilityHandler(PlayScreen ps) {
		playScreen = ps;
	}
	
	public boolean[] checkCharacterStats() {
		String prefix = "prefix";
		boolean[] b = new boolean[6];		// 6 abilities to check
		switch(playScreen.hero.character) {
		case Hero.ROBOBOT:	prefix = "robobot";		break;
		case Hero.KNIGHT:	prefix = "knight";		break;
		case Hero.FIGHTER:	prefix = "fighter";		break;
		case Hero.ACROGHOST:	prefix = "acroghost";	break;
		}
		String s = playScreen.game.ms.prefs.getString(prefix + "-unlocks");
		// A '1' at index i unlocks move i. prepare() seeds "100000", so a new character starts
		// with only move 0.
		for(int i = 0; i < s.length(); i++) {
			b[i] = (s.charAt(i) == '1') ? true : false;
		}
		return b;
	}
}
