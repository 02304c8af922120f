package com.syvovel.master;

import com.badlogic.gdx.utils.Array;
import com.syvovel.hero.Hero;
import com.syvovel.menu.LayoutType;
import com.syvovel.play.PlayScreen;

public class EndOfLevelHandler {
	public PlayScreen playScreen;
	public int curRank;
	public int curPoints;
	public int nextRank;
	public StringBuilder sb;			// to insert/edit data into string like an array
	public String totalMissionsCompleted;
	public String characterMissionsCompleted;
	public int pointsEarned;
	public int pointsToNextRank;
	public int timeInSec;				// time in seconds elapsed during level
	public boolean rankUp = false;		// if rank has increased
	
	public EndOfLevelHandler(PlayScreen ps) {
		playScreen = ps;
	}
	
	// concerns player stats AFTER a level is complete
	public void updateMasterStats() {
		// prefix is the character code (robobot, knight, fighter, acroghost)
		// suffix is the artstyle code (city, forest, snow, space, fire, cave, ocean)
		String prefix = "prefix";
		// Must run once per completed level, before endOfLevel() reads the fields set here.
		// hero.character must be 0 through 3, levelID 0 through 6, and missionID 0 through 23.
		String suffix = "suffix";
		boolean firstTimeBonus = false;	// whether this character beats the mission for the first time
		
		// rank info save, update
		switch(playScreen.hero.character) {
		case Hero.ROBOBOT:	prefix = "robobot";		break;
		case Hero.KNIGHT:	prefix = "knight";		break;
		case Hero.FIGHTER:	prefix = "fighter";		break;
		case Hero.ACROGHOST:	prefix = "acroghost";		break;
		}
		
		// to check character's collected missions
		switch(playScreen.levelID) {
		case LayoutType.CITY:	suffix = "city";	break;
		case LayoutType.FOREST:	suffix = "forest";	break;
		case LayoutType.SNOW:	suffix = "snow";	break;
		case LayoutType.SPACE:	suffix = "space";	break;
		case LayoutType.FIRE:	suffix = "fire";	break;
		case LayoutType.CAVE:	suffix = "cave";	break;
		case LayoutType.OCEAN:	suffix = "ocean";	break;
		}
		System.out.println("EOL Says: suffix is " + suffix);
		
		// gets character-specific stats
		curRank = playScreen.game.ms.prefs.getInteger(prefix + "-rank");
		curPoints = playScreen.game.ms.prefs.getInteger(prefix + "-points");
		
		// The cast drops the fraction, so 83.9 seconds becomes 83.
		timeInSec = (int)playScreen.progressTracker.stopwatch.time;			// # of seconds elapsed during level
		
		// artstyle-related mission completion stats update
		totalMissionsCompleted = playScreen.game.ms.prefs.getString(suffix);	// get max mission completion of that art style
		characterMissionsCompleted = playScreen.game.ms.prefs.getString(prefix + "-" + suffix);
		
		// unlock the next mission
		int nextMission = playScreen.missionID + 1;			// set next mission available = current mission + 1
	    // The length check keeps mission 23, the last of 24, from unlocking an index past the
	    // string.
	    if(nextMission < totalMissionsCompleted.length() && totalMissionsCompleted.charAt(nextMission) == '0') {	// if next mission isn't unlocked already
	    	sb = new StringBuilder(totalMissionsCompleted);
	    	sb.setCharAt(nextMission, '1');
	    	totalMissionsCompleted = sb.toString();
	  	  	playScreen.game.ms.prefs.putString(suffix, totalMissionsCompleted);
	    }
		
		// character-specific-level mission completion update
	    if(characterMissionsCompleted.charAt(playScreen.missionID) == '0') {
	    	firstTimeBonus = true;
	    	sb = new StringBuilder(characterMissionsCompleted);
		    sb.setCharAt(playScreen.missionID, '1');
		    characterMissionsCompleted = sb.toString();
		    playScreen.game.ms.prefs.putString(prefix + "-" + suffix, characterMissionsCompleted);
	    }
		
		// set rank
		curPoints += calcPoints(firstTimeBonus);
		// Points are saved before the rank check, so they persist even without a rank-up.
		playScreen.game.ms.prefs.putInteger(prefix + "-points", curPoints);
		// Thresholds are cumulative totals. At most one rank is gained per call, even if curPoints
		// passes two thresholds.
		if(curPoints >= pointsToNextRank()) {		// if character has earned enough points for the next rank
			curRank += 1;							// increase rank
			playScreen.game.ms.prefs.putInteger(prefix + "-rank", curRank);
			// Called again so that nextRank shows the threshold of the new rank.
			pointsToNextRank();
			rankUp = true;
			
			// rank requirement reached: unlock moves
			StringBuilder sb = new StringBuilder(playScreen.game.ms.prefs.getString(prefix + "-unlocks"));
			// Rank r marks the first r moves unlocked, so rank 3 gives "111000". Rank cannot pass
			// 6 because rank 6 has no threshold, so the index stays inside the six-character
			// string.
			for(int i = 0; i < curRank; i++) {
				sb.setCharAt(i, '1');
			}
			String s = sb.toString();
			playScreen.game.ms.prefs.putString(prefix + "-unlocks", s);
		}
		// One flush writes all the changes above together.
		playScreen.game.ms.prefs.flush();
	}
	
	/**
	 * Returns 5 per completion, or 15 for this character's first completion of the mission. The
	 * value is also kept in pointsEarned for endOfLevel().
	 */
	public int calcPoints(boolean firstTimeBonus) {
		int totalPoints = 0;
		
		// base points for completing a mission
		totalPoints += 5;
		
		if(firstTimeBonus) {		// bonus for this character's first completion of the mission
			totalPoints += 10;
		}
		
		pointsEarned = totalPoints;
		return totalPoints;
	}
	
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
	
	public Array<String> endOfLevel() {
		// Both messages have three entries: a heading, the points earned, and the updated rank
		// summary.
		if(!rankUp) {
			return (new Array<String>(new String[] {
					"Complete!",
					"Points earned: " + pointsEarned,
					"Current rank: " + curRank + "\n" +
					"Total Points: " + curPoints + "\n" +
					"Next Rank: " +  nextRank
			}));
		} else {
			return (new Array<String>(new String[] {
					"Congrats! You are now rank " + curRank,
					"Points earned: " + pointsEarned,
					"Current rank: " + curRank + "\n" +
					"Total Points: " + curPoints + "\n" +
					"Next Rank: " +  nextRank
			}));
		}
	}
}
