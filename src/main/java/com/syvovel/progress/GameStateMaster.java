/*
 * Reads the level's "art", "mode" and "time" map properties into static fields, then applies the
 * art choice to the play screen: the palette, the background and the music, plus scrolling ribbons
 * for the forest. The constructor runs the three readers in a fixed order and then loads the goal
 * animations. The fields are static, so ProgressTracker and other classes read
 * GameStateMaster.time, dir and mode directly. A property that matches no known name leaves the
 * field at whatever value it held before, which may come from an earlier level.
 */
package com.syvovel.progress;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvovel.play.PlayScreen;
import com.syvovel.ribbons.Ribbon;
import com.syvovel.ribbons.RibbonManager;
import com.syvovel.robobot.World;

//reads the level's art, mode and time from the map properties
public class GameStateMaster {

	public PlayScreen playScreen;
	
	/**
	 * These are shared by every reader of this class, and time is the level's limit in seconds;
	 * for example, "90" makes the stopwatch start at 01:30.00.
	 */
	public static int mode, time, art;
	
	public boolean levelComplete = false;
	
	//modes
	public static final int GATHER = 0;
	public static final int HUNT = 1;
	public static final int RESCUE = 2;
	public static final int CLASSIC = 3;
	public static final int BOSS = 4;
	
	//arts
	public static final int CITY = 0;
	public static final int FOREST = 1;
	public static final int SNOW = 2;
	public static final int SPACE = 3;
	public static final int FIRE = 4;
	public static final int CAVE = 5;
	public static final int OCEAN = 6;
	
	/**
	 * This direction is passed to StopWatch, and setGameMode sets it to -1, so the clock counts
	 * down from time.
	 */
	public static int dir;
	
	public GameStateMaster(PlayScreen scr){
		
		playScreen = scr;
		
		setGameArt();
		setGameMode();
		setGameTime();
		
		debugGSM();
		
		playScreen.goalManager.loadAnimation();
	}
	
	public void debugGSM(){
		System.out.println("mode: " + mode);
		System.out.println("time: " + time);
		System.out.println("art: " + art);
	}

	public void setGameArt(){
	
		// The map must carry an "art" string, matched without regard to case; an unknown name
		// leaves art unchanged, and the switch below then reapplies that art's settings.
		String gArt = (String) playScreen.map.getProperties().get("art");
		
		if(gArt.equalsIgnoreCase("city")){
			art = CITY;
		}else if(gArt.equalsIgnoreCase("forest")){
			art = FOREST;
		}else if(gArt.equalsIgnoreCase("snow")){
			art = SNOW;
		}else if(gArt.equalsIgnoreCase("space")){
			art = SPACE;
		}else if(gArt.equalsIgnoreCase("fire")){
			art = FIRE;
		}else if(gArt.equalsIgnoreCase("cave")){
			art = CAVE;
		}else if(gArt.equalsIgnoreCase("ocean")){
			art = OCEAN;
		}
		
		//set power color
		switch(art){
			case CITY:{
				// Each case passes three RGBA colors in the 0–1 range to cc.resetColors;
				// ProgressTracker tints the clock and the health ring with cc.c1, c2 and c3.
				playScreen.cc.resetColors(new Color(.8f, .8f, .2f, 1), new Color(.2f, .8f, .8f, 1), new Color(.8f, .2f, .8f, 1));
				playScreen.art.loadBackground("citymoon3");
				playScreen.music.setSong("bumbleropes");
				break;
			}case FOREST:{
				playScreen.cc.resetColors(new Color(.7f, .9f, .0f, 1), new Color(.6f, .6f, .6f, 1), new Color(.6f, .2f, 1, 1));
				playScreen.art.loadBackground("abstract");
				// Only the forest builds a fresh RibbonManager, and loadForestRibbons must run
				// before the two Ribbons are made because they wrap art.tfribbon0 and tfribbon1.
				playScreen.ribbonManager = new RibbonManager(World.scrWd, World.scrHt);
				playScreen.art.loadForestRibbons();
				playScreen.ribbonManager.ribbons.add(new Ribbon(new TextureRegion(playScreen.art.tfribbon0), .5f, 1, World.scrWd, World.scrHt));
				playScreen.ribbonManager.ribbons.add(new Ribbon(new TextureRegion(playScreen.art.tfribbon1), .25f, 1, World.scrWd, World.scrHt));
				playScreen.music.setSong("bumblehills");
				break;
			}case SNOW:{
				// The components are written as n/255 to turn byte values into the 0–1 floats that
				// Color takes; for example, 75/255 is about 0.294.
				playScreen.cc.resetColors(new Color(9.0f/255, 58.0f/255, 75.0f/255, 1), new Color(108.0f/255, 146.0f/255, 135.0f/255, 1), new Color(212.0f/255, 233.0f/255, 238.0f/255, 1));
				playScreen.art.loadBackground("snowmountain");
				playScreen.music.setSong("bumblemoons");
				break;
			}case SPACE:{
				playScreen.cc.resetColors(new Color(9.0f/255, 58.0f/255, 75.0f/255, 1), new Color(108.0f/255, 146.0f/255, 135.0f/255, 1), new Color(212.0f/255, 233.0f/255, 238.0f/255, 1));
				playScreen.art.loadBackground("snowmountain");
				playScreen.music.setSong("bumblejungle");
				break;
			}case FIRE:{
				playScreen.cc.resetColors(new Color(174.0f/255, 157.0f/255, 149.0f/255, 1), new Color(1, 160.0f/255, 1.0f/255, 1), new Color(137.0f/255, 61.0f/255, 48.0f/255, 1));
				playScreen.art.loadBackground("fire");
				playScreen.music.setSong("bumbletops");
				break;
			}case CAVE:{
				playScreen.cc.resetColors(new Color(162.0f/255, 71.0f/255, 32.0f/255, 1), new Color(121.0f/255, 160.0f/255, 148.0f/255, 1), new Color(202.0f/255, 186.0f/255, 102.0f/255, 1));
				playScreen.art.loadBackground("fire");
				playScreen.music.setSong("bumbletops");
				break;
			}case OCEAN:{
				playScreen.cc.resetColors(new Color(.4f, .8f, .6f, 1), new Color(.6f, .2f, .0f, 1), new Color(1, .8f, .6f, 1));
				playScreen.art.loadBackground("fire");
				playScreen.music.setSong("bumbletops");
				break;
			}default:{
				break;
			}
		}
	}
	
	public void setGameMode(){
		
		// The map must carry a "mode" string, matched without regard to case; an unknown name
		// keeps the prior mode.
		String gMode = (String) playScreen.map.getProperties().get("mode");
		
		
		if(gMode.equalsIgnoreCase("gather")){
			mode = GATHER;
		}else if(gMode.equalsIgnoreCase("hunt")){
			mode = HUNT;
		}else if(gMode.equalsIgnoreCase("rescue")){
			mode = RESCUE;
		}else if(gMode.equalsIgnoreCase("classic")){
			mode = CLASSIC;
		}else if(gMode.equalsIgnoreCase("boss")){
			mode = BOSS;
		}
		
		dir = -1;
	}
	
	public void setGameTime(){
		// The "time" property must be an integer string counting seconds, or parseInt throws
		// NumberFormatException.
		time = Integer.parseInt((String) playScreen.map.getProperties().get("time"));
	}

	public void update(){
		
		switch(mode){
			case GATHER:{
				
			}case HUNT:{
				
			}case RESCUE:{
				
			}case CLASSIC:{
				
			}case BOSS:{
				
			}default:{
				
			}
		}	
	}
	
	public boolean checkLevelComplete(){
		return levelComplete;
	}
	
	
	
}
