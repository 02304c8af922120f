package com.syvovel.master;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**		MasterStats collects player stats that are saved to a Preferences file.
 * 		This data will be opened by the menuScreen and screens to read and write data.
 * 		Here, missing entries of the prefs file are created with default values.
 * 		StringBuilder and the screens overwrite, change, and set character unlocks.
 * 		*/
public class MasterStats {
	public String prefsFileName;
	public Preferences prefs;
	
	/**
	 * These are cumulative point totals for reaching ranks 2 through 6. No threshold exists past
	 * rank 6, so 6 is the highest rank.
	 */
	public static int rank2 = 200;		// rank up values
	public static int rank3 = 500;
	public static int rank4 = 900;
	public static int rank5 = 1400;
	public static int rank6 = 2000;
	
	
	public static int unused = 6440;
	
	public MasterStats() {
		prefsFileName = "rbb1202-madcoatproductions";
		prefs = Gdx.app.getPreferences(prefsFileName);
		prepare();
	}
	
	// clears all saved stats
	public void reset() {
		prefs.clear();
		prefs.flush();
	}
	
	/**
	 * Creates only missing keys, so saved progress survives each launch. Readers index these
	 * strings with charAt, so their lengths set the valid ranges: 24 missions, 8 levels, 4
	 * characters and 6 moves.
	 */
	public void prepare() {
		/**		Each "<character>-<artstyle>" entry is a string of 24 characters,
		 * 		one per mission, '0' unless changed to '1' when that character beats the mission.
		 * 		*/
		// characters: robobot, knight, fighter, acroghost
		// artstyles: city, forest, snow, space, fire, cave, ocean, bosses
		
		/** robobot */
		if(!prefs.contains("robobot-city")) {			// this scheme doesn't use levelID int
			// Index i is mission i (0 through 23) for this character.
			prefs.putString("robobot-city", "000000000000000000000000");			// To update, StringBuilder insert 1 into spot
		}
		if(!prefs.contains("robobot-forest")) {
			prefs.putString("robobot-forest", "000000000000000000000000");
		}
		if(!prefs.contains("robobot-snow")) {
			prefs.putString("robobot-snow", "000000000000000000000000");
		}
		if(!prefs.contains("robobot-space")) {
			prefs.putString("robobot-space", "000000000000000000000000");
		}
		if(!prefs.contains("robobot-fire")) {
			prefs.putString("robobot-fire", "000000000000000000000000");
		}
		if(!prefs.contains("robobot-cave")) {
			prefs.putString("robobot-cave", "000000000000000000000000");
		}
		if(!prefs.contains("robobot-ocean")) {
			prefs.putString("robobot-ocean", "000000000000000000000000");
		}
		if(!prefs.contains("robobot-bosses")) {
			prefs.putString("robobot-bosses", "000000000000000000000000");
		}
		
		// Each flush writes the block above to storage before the next block starts.
		prefs.flush();
		
		/** knight */
		if(!prefs.contains("knight-city")) {			// this scheme doesn't use levelID int
			prefs.putString("knight-city", "000000000000000000000000");			// To update, StringBuilder insert 1 into spot
		}
		if(!prefs.contains("knight-forest")) {
			prefs.putString("knight-forest", "000000000000000000000000");
		}
		if(!prefs.contains("knight-snow")) {
			prefs.putString("knight-snow", "000000000000000000000000");
		}
		if(!prefs.contains("knight-space")) {
			prefs.putString("knight-space", "000000000000000000000000");
		}
		if(!prefs.contains("knight-fire")) {
			prefs.putString("knight-fire", "000000000000000000000000");
		}
		if(!prefs.contains("knight-cave")) {
			prefs.putString("knight-cave", "000000000000000000000000");
		}
		if(!prefs.contains("knight-ocean")) {
			prefs.putString("knight-ocean", "000000000000000000000000");
		}
		if(!prefs.contains("knight-bosses")) {
			prefs.putString("knight-bosses", "000000000000000000000000");
		}
		
		prefs.flush();
		
		/** fighter */
		if(!prefs.contains("fighter-city")) {			// this scheme doesn't use levelID int
			prefs.putString("fighter-city", "000000000000000000000000");			// To update, StringBuilder insert 1 into spot
		}
		if(!prefs.contains("fighter-forest")) {
			prefs.putString("fighter-forest", "000000000000000000000000");
		}
		if(!prefs.contains("fighter-snow")) {
			prefs.putString("fighter-snow", "000000000000000000000000");
		}
		if(!prefs.contains("fighter-space")) {
			prefs.putString("fighter-space", "000000000000000000000000");
		}
		if(!prefs.contains("fighter-fire")) {
			prefs.putString("fighter-fire", "000000000000000000000000");
		}
		if(!prefs.contains("fighter-cave")) {
			prefs.putString("fighter-cave", "000000000000000000000000");
		}
		if(!prefs.contains("fighter-ocean")) {
			prefs.putString("fighter-ocean", "000000000000000000000000");
		}
		if(!prefs.contains("fighter-bosses")) {
			prefs.putString("fighter-bosses", "000000000000000000000000");
		}
		
		prefs.flush();
		
		/** acroghost */
		if(!prefs.contains("acroghost-city")) {			// this scheme doesn't use levelID int
			prefs.putString("acroghost-city", "000000000000000000000000");			// To update, StringBuilder insert 1 into spot
		}
		if(!prefs.contains("acroghost-forest")) {
			prefs.putString("acroghost-forest", "000000000000000000000000");
		}
		if(!prefs.contains("acroghost-snow")) {
			prefs.putString("acroghost-snow", "000000000000000000000000");
		}
		if(!prefs.contains("acroghost-space")) {
			prefs.putString("acroghost-space", "000000000000000000000000");
		}
		if(!prefs.contains("acroghost-fire")) {
			prefs.putString("acroghost-fire", "000000000000000000000000");
		}
		if(!prefs.contains("acroghost-cave")) {
			prefs.putString("acroghost-cave", "000000000000000000000000");
		}
		if(!prefs.contains("acroghost-ocean")) {
			prefs.putString("acroghost-ocean", "000000000000000000000000");
		}
		if(!prefs.contains("acroghost-bosses")) {
			prefs.putString("acroghost-bosses", "000000000000000000000000");
		}
		
		prefs.flush();
		
		/** Availability */		// only the first mission of each art style is available at first
		if(!prefs.contains("city")) {
			// Index 0 starts at '1' so the first mission of each art style is playable.
			// EndOfLevelHandler sets the next index after each win.
			prefs.putString("city", "100000000000000000000000");			// To update, StringBuilder insert 1 into spot
		}
		if(!prefs.contains("forest")) {
			prefs.putString("forest", "100000000000000000000000");
		}
		if(!prefs.contains("snow")) {
			prefs.putString("snow", "100000000000000000000000");
		}
		if(!prefs.contains("space")) {
			prefs.putString("space", "100000000000000000000000");
		}
		if(!prefs.contains("fire")) {
			prefs.putString("fire", "100000000000000000000000");
		}
		if(!prefs.contains("cave")) {
			prefs.putString("cave", "100000000000000000000000");
		}
		if(!prefs.contains("ocean")) {
			prefs.putString("ocean", "100000000000000000000000");
		}
		if(!prefs.contains("bosses")) {
			prefs.putString("bosses", "100000000000000000000000");
		}
		
		prefs.flush();
		
		// Points are cumulative and are compared against rank2 through rank6.
		if(!prefs.contains("robobot-points"))
			prefs.putInteger("robobot-points", 0);						// number of points earned
		// One flag per move. Rank r marks the first r as unlocked, so rank 1 matches the single
		// leading '1'.
		if(!prefs.contains("robobot-unlocks"))
			prefs.putString("robobot-unlocks", "100000");					// indicates which moves are available
		
		if(!prefs.contains("knight-points"))
			prefs.putInteger("knight-points", 0);						// number of points earned
		if(!prefs.contains("knight-unlocks"))
			prefs.putString("knight-unlocks", "100000");					// indicates which moves are available
		
		if(!prefs.contains("fighter-points"))
			prefs.putInteger("fighter-points", 0);						// number of points earned
		if(!prefs.contains("fighter-unlocks"))
			prefs.putString("fighter-unlocks", "100000");					// indicates which moves are available

		if(!prefs.contains("acroghost-points"))
			prefs.putInteger("acroghost-points", 0);						// number of points earned
		if(!prefs.contains("acroghost-unlocks"))
			prefs.putString("acroghost-unlocks", "100000");					// indicates which moves are available
		
		prefs.flush();
		
		if(!prefs.contains("sound"))
			prefs.putBoolean("sound", true);		// are sound fx on?
		if(!prefs.contains("music"))
			prefs.putBoolean("music", true);		// is music on?
		
		// every character starts at rank 1
		if(!prefs.contains("robobot-rank"))
			prefs.putInteger("robobot-rank", 1);
		if(!prefs.contains("knight-rank"))
			prefs.putInteger("knight-rank", 1);		
		if(!prefs.contains("fighter-rank"))
			prefs.putInteger("fighter-rank", 1);
		if(!prefs.contains("acroghost-rank"))
			prefs.putInteger("acroghost-rank", 1);
		
		// first two characters available
		prefs.putString("characters", "1100");
		
		// first two levels available
		if(!prefs.contains("levels"))
			prefs.putString("levels", "11000000");				// indicates which levels are available
		else 
			prefs.putString("levels", "11000000");				// indicates which levels are available
			
		// Unlike the keys above, "characters" and "levels" are written on every call, so after
		// construction they always hold "1100" and "11000000".
		prefs.flush();
	}
}
