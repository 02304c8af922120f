package com.syvovel.progress;

import com.syvovel.menu.MenuScreen;
import com.syvovel.play.PlayScreen;

public class Gift {

	public int levelID, missionID, heroType, current, artStyle;
	public boolean fromPlay;
	/********************************************************
	 * Gift
	 * FROM MenuScreen to PlayScreen
	 * * set level, mission id
	 * FROM PlayScreen to MenuScreen
	 * * set hero type, current, art style
	 ********************************************************/
	public Gift(){}
	
	/**
	 * Passes only the level and mission ids into the play screen.
	 */
	public void unwrap(PlayScreen play){
		play.levelID = levelID;
		play.missionID = missionID;
	}
	
	/**
	 * Passes only hero type, current and art style back to the menu; the ids stay behind.
	 */
	public void unwrap(MenuScreen menu){
		menu.heroType = heroType;
		menu.current = current;
		menu.artStyle = artStyle;
	}

	/**
	 * @return the levelID
	 */
	public int getLevelID() {
		return levelID;
	}

	/**
	 * @param levelID the levelID to set
	 */
	public void setLevelID(int levelID) {
		this.levelID = levelID;
	}

	/**
	 * @return the missionID
	 */
	public int getMissionID() {
		return missionID;
	}

	/**
	 * @param missionID the missionID to set
	 */
	public void setMissionID(int missionID) {
		this.missionID = missionID;
	}	
	
}
