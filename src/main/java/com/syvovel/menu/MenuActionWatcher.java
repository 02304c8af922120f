/*
 * Turns action codes posted on the four menu parts of a shared MenuScreen into navigation,
 * messages and, finally, the start of play. Each check reads a part's actionCode, acts, and sets
 * it back to -1 so an action is handled once. Tapping an item only stores its code as that part's
 * selectionCode; the go and options codes later act on that stored selection. A change of screen
 * sets menuScreen.current, leaves exactly one part visible and calls prepareFontCache on it. The
 * choices flow forward: heroType from the character screen, levelType from the level screen and
 * the mission selection all meet in missionGo.
 */
package com.syvovel.menu;

import com.syvovel.inputs.CharacterLayout;
import com.syvovel.inputs.LevelLayout;
import com.syvovel.inputs.MainLayout;
import com.syvovel.inputs.MapNamer;
import com.syvovel.inputs.Message;
import com.syvovel.inputs.MissionLayout;
import com.syvovel.play.PlayScreen;

public class MenuActionWatcher {

	/**
	 * The only state the watcher uses; every code, selection, flag and message it touches lives on
	 * this screen.
	 */
	public MenuScreen menuScreen;
	public int actionCode;
	
	public MenuActionWatcher(MenuScreen menuScreen) {
		this.menuScreen = menuScreen;
	}
	
	public void update() {
		check();
	}
	
	//Dispatches any pending action code (-1 means none) of each menu part.
	public void check() {
		// The parts are checked in this fixed order, and each check runs whenever its own code is
		// pending, so more than one part can be handled in a single call.
		if (menuScreen.world.actionCode != -1)
			checkWorld();
		
		if (menuScreen.main.actionCode != -1)
			checkMain();
		
		if (menuScreen.level.actionCode != -1)
			checkLevel();
		
		if (menuScreen.mission.actionCode != -1)
			checkMission();
	}
	
	//Action codes: 40 go, 50 options, 60 back; anything else is a selection.
	public void checkMission() {
		switch (menuScreen.mission.actionCode) {
		case MissionLayout.GO:
			missionGo(menuScreen.mission.selectionCode);
			break;
		case MissionLayout.OP:
			missionOp(menuScreen.mission.selectionCode);
			break;
		case MissionLayout.BB:
			// levelGo switched the colours to the chosen theme, so leaving the mission screen
			// restores the default scheme.
			menuScreen.switchColorScheme(LayoutType.DEFAULT);
			menuScreen.current = MenuScreen.LEVEL;
			menuScreen.world.visible = false;
			menuScreen.main.visible = false;
			menuScreen.level.visible = true;
			menuScreen.mission.visible = false;
			menuScreen.level.prepareFontCache();
			break;
		default:
			// Any other code is a mission pick: for example, action 2 becomes selectionCode 2,
			// which a later go (40) passes to missionGo.
			menuScreen.mission.selectionCode = menuScreen.mission.actionCode;
			break;
		}
		
		// Cleared after every branch, including handlers that only showed a must-select message,
		// so the code is not dispatched again on the next check.
		menuScreen.mission.actionCode = -1;
	}
	
	public void checkLevel() {
		switch (menuScreen.level.actionCode) {	
		case LevelLayout.GO:
			levelGo(menuScreen.level.selectionCode);
			break;
		case LevelLayout.OP:
			levelOp(menuScreen.level.selectionCode);
			break;
		case LevelLayout.BB:
			menuScreen.current = MenuScreen.WORLD;
			menuScreen.world.visible = true;
			menuScreen.main.visible = false;
			menuScreen.level.visible = false;
			menuScreen.mission.visible = false;
			menuScreen.world.prepareFontCache();
			break;
		default:
			// A level pick is kept as the selection; levelGo later matches it against the
			// LayoutType themes, so a stored 4 takes the FIRE branch.
			menuScreen.level.selectionCode = menuScreen.level.actionCode;
			break;
		}
		
		menuScreen.level.actionCode = -1;
	}
	
	//Character screen codes: 0-3 select a hero, 4 go, 5 options, 6 back.
	public void checkWorld() {
		switch (menuScreen.world.actionCode) {	
		// Picking a hero sets heroType at once and remembers the index; unlike on the level and
		// mission screens, unknown codes fall to the default case and are not stored.
		case CharacterLayout.W1:
		{
			menuScreen.heroType = MenuScreen.ROBOBOT;
			menuScreen.world.selectionCode = menuScreen.world.actionCode;
		}
		break;
		case CharacterLayout.W2:
		{
			menuScreen.heroType = MenuScreen.KNIGHT;
			menuScreen.world.selectionCode = menuScreen.world.actionCode;
		}
			break;
		case CharacterLayout.W3:
		{
			menuScreen.heroType = MenuScreen.FIGHTER;
			menuScreen.world.selectionCode = menuScreen.world.actionCode;
		}
			break;
		case CharacterLayout.W4:
		{
			menuScreen.heroType = MenuScreen.ACROGHOST;
			menuScreen.world.selectionCode = menuScreen.world.actionCode;
		}
			break;
		case CharacterLayout.GO:
			characterGo(menuScreen.world.selectionCode);
			break;
		case CharacterLayout.OP:
			characterOp(menuScreen.world.selectionCode);
			break;
		case CharacterLayout.BB:
			menuScreen.current = MenuScreen.MAIN;
			menuScreen.world.visible = false;
			menuScreen.main.visible = true;
			menuScreen.level.visible = false;
			menuScreen.mission.visible = false;
			menuScreen.main.prepareFontCache();
			break;
		default:
			break;
		}
		
		menuScreen.world.actionCode = -1;
	}
	
	public void checkMain() {
		// Only play and exit are handled; any other code is simply cleared below.
		switch (menuScreen.main.actionCode) {
		case MainLayout.PL:
			menuScreen.current = MenuScreen.WORLD;
			menuScreen.world.prepareFontCache();
			menuScreen.world.visible = true;
			menuScreen.main.visible = false;
			menuScreen.level.visible = false;
			menuScreen.mission.visible = false;
			break;
		case MainLayout.EX:
			// Only raises the flag; nothing here leaves the menu itself.
			menuScreen.exit = true;
			break;
		}
		
		menuScreen.main.actionCode = -1;
	}
	
	/**
	 * With no hero chosen, shows the must-select message; otherwise asks cah for the stats of the
	 * chosen index and shows them, then clears both codes so that go needs a fresh pick.
	 */
	public void characterOp(int selectionCode) {
		if (selectionCode == -1) {
			menuScreen.sampleMessage.setMessages(Message.mustSelectCharacter());
			menuScreen.sampleMessage();
		} else {
			menuScreen.cah.checkCharacterStats(selectionCode);
			menuScreen.sampleMessage.setMessages(menuScreen.cah.characterStatsMessage());
			menuScreen.sampleMessage();
			menuScreen.world.selectionCode = -1;
			menuScreen.world.actionCode = -1;
		}
	}
	
	/**
	 * Maps the stored index to heroType again and opens the level screen; the hero branches differ
	 * only in the hero they set.
	 */
	public void characterGo(int selectionCode) {
		if (selectionCode == -1) {
			menuScreen.sampleMessage.setMessages(Message.mustSelectCharacter());
			menuScreen.sampleMessage();
		} else {
			switch (selectionCode) {
			case CharacterLayout.W1:
				menuScreen.heroType = MenuScreen.ROBOBOT;
				menuScreen.current = MenuScreen.LEVEL;
				menuScreen.world.visible = false;
				menuScreen.main.visible = false;
				menuScreen.level.visible = true;
				menuScreen.mission.visible = false;
				menuScreen.level.prepareFontCache();
				break;
			case CharacterLayout.W2:
				menuScreen.heroType = MenuScreen.KNIGHT;
				menuScreen.current = MenuScreen.LEVEL;
				menuScreen.world.visible = false;
				menuScreen.main.visible = false;
				menuScreen.level.visible = true;
				menuScreen.mission.visible = false;
				menuScreen.level.prepareFontCache();
				break;
			case CharacterLayout.W3:
				menuScreen.heroType = MenuScreen.FIGHTER;
				menuScreen.current = MenuScreen.LEVEL;
				menuScreen.world.visible = false;
				menuScreen.main.visible = false;
				menuScreen.level.visible = true;
				menuScreen.mission.visible = false;
				menuScreen.level.prepareFontCache();
				break;
			case CharacterLayout.W4:
				menuScreen.heroType = MenuScreen.ACROGHOST;
				menuScreen.current = MenuScreen.LEVEL;
				menuScreen.world.visible = false;
				menuScreen.main.visible = false;
				menuScreen.level.visible = true;
				menuScreen.mission.visible = false;
				menuScreen.level.prepareFontCache();
				break;
			case CharacterLayout.BB:
				menuScreen.current = MenuScreen.MAIN;
				menuScreen.world.visible = false;
				menuScreen.main.visible = true;
				menuScreen.level.visible = false;
				menuScreen.mission.visible = false;
				menuScreen.main.prepareFontCache();
				break;
			}
			// Clearing the selection means that a later return to the character screen starts with
			// no hero chosen, though heroType keeps its value.
			menuScreen.world.selectionCode = -1;
			menuScreen.world.actionCode = -1;
		}
	}
	
	/**
	 * Opens the mission screen for the chosen theme: the colour scheme switches to the theme's
	 * code (0 to 6), mission.levelType records it, and the level codes are cleared.
	 */
	public void levelGo(int selectionCode) {
		if (selectionCode == -1) {
			menuScreen.sampleMessage.setMessages(Message.mustSelectLevel());
			menuScreen.sampleMessage();
		} else {
			System.out.println("MenuActionWatcher says: method levelGo called");
			System.out.println("MenuActionWatcher says: selectionCode passed to this method: " + selectionCode);
			
			// Called with the raw selection before the switch, so the mission part has its theme
			// before its font cache is prepared.
			menuScreen.mission.setLevelType(selectionCode);
			switch (selectionCode) {
			case LayoutType.CITY:
				menuScreen.switchColorScheme(selectionCode);
				menuScreen.mission.levelType = LayoutType.CITY;
				menuScreen.current = MenuScreen.MISSION;
				menuScreen.world.visible = false;
				menuScreen.main.visible = false;
				menuScreen.mission.visible = true;
				menuScreen.level.visible = false;
				menuScreen.mission.prepareFontCache();
				break;
			case LayoutType.FOREST:
				menuScreen.switchColorScheme(selectionCode);
				menuScreen.mission.levelType = LayoutType.FOREST;
				menuScreen.current = MenuScreen.MISSION;
				menuScreen.world.visible = false;
				menuScreen.main.visible = false;
				menuScreen.mission.visible = true;
				menuScreen.level.visible = false;
				menuScreen.mission.prepareFontCache();
				break;
			case LayoutType.SNOW:
				menuScreen.switchColorScheme(selectionCode);
				menuScreen.mission.levelType = LayoutType.SNOW;
				menuScreen.current = MenuScreen.MISSION;
				menuScreen.world.visible = false;
				menuScreen.main.visible = false;
				menuScreen.mission.visible = true;
				menuScreen.level.visible = false;
				menuScreen.mission.prepareFontCache();
				break;
			case LayoutType.SPACE:
				menuScreen.switchColorScheme(selectionCode);
				menuScreen.mission.levelType = LayoutType.SPACE;
				menuScreen.current = MenuScreen.MISSION;
				menuScreen.world.visible = false;
				menuScreen.main.visible = false;
				menuScreen.mission.visible = true;
				menuScreen.level.visible = false;
				menuScreen.mission.prepareFontCache();
				break;
			case LayoutType.FIRE:
				menuScreen.switchColorScheme(selectionCode);
				menuScreen.mission.levelType = LayoutType.FIRE;
				menuScreen.current = MenuScreen.MISSION;
				menuScreen.world.visible = false;
				menuScreen.main.visible = false;
				menuScreen.mission.visible = true;
				menuScreen.level.visible = false;
				menuScreen.mission.prepareFontCache();
				break;
			case LayoutType.CAVE:
				menuScreen.switchColorScheme(selectionCode);
				menuScreen.mission.levelType = LayoutType.CAVE;
				menuScreen.current = MenuScreen.MISSION;
				menuScreen.world.visible = false;
				menuScreen.main.visible = false;
				menuScreen.mission.visible = true;
				menuScreen.level.visible = false;
				menuScreen.mission.prepareFontCache();
				break;
			case LayoutType.OCEAN:
				menuScreen.switchColorScheme(selectionCode);
				menuScreen.mission.levelType = LayoutType.OCEAN;
				menuScreen.current = MenuScreen.MISSION;
				menuScreen.world.visible = false;
				menuScreen.main.visible = false;
				menuScreen.mission.visible = true;
				menuScreen.level.visible = false;
				menuScreen.mission.prepareFontCache();
				break;
			case LevelLayout.BB:
				menuScreen.current = MenuScreen.WORLD;
				menuScreen.world.visible = true;
				menuScreen.main.visible = false;
				menuScreen.level.visible = false;
				menuScreen.mission.visible = false;
				menuScreen.world.prepareFontCache();
				break;
			}
			// These run for every stored selection, after the switch has set up the new screen.
			menuScreen.level.selectionCode = -1;
			menuScreen.level.actionCode = -1;
			menuScreen.mission.resetAvailability();
		}
	}
	
	/**
	 * Unlike characterOp, this leaves the level selection in place, so go can follow the info
	 * without picking again.
	 */
	public void levelOp(int selectionCode) {
		if (selectionCode == -1) {
			menuScreen.sampleMessage.setMessages(Message.mustSelectLevel());
			menuScreen.sampleMessage();
		} else {
			menuScreen.lah.checkLevelStats(selectionCode);
			menuScreen.sampleMessage.setMessages(menuScreen.lah.levelStatsMessage());
			menuScreen.sampleMessage();
		}
	}

	/**
	 * Starts play: the map name comes from the theme stored by levelGo and the mission selection,
	 * gift records both ids, and the new PlayScreen receives heroType, mapName and gift, so all
	 * three must be set before it is built.
	 */
	public void missionGo(int selectionCode) {
		if (selectionCode == -1) {
			menuScreen.sampleMessage.setMessages(Message.mustSelectMission());
			menuScreen.sampleMessage();
		} else {
			menuScreen.mapName = MapNamer.nameMap(menuScreen.mission.levelType, 
				menuScreen.mission.selectionCode);
			
			menuScreen.gift.levelID = menuScreen.mission.levelType;
			menuScreen.gift.missionID = selectionCode;
			
			menuScreen.evacuate();
			
			menuScreen.game.setScreen(new PlayScreen(menuScreen.game, 
					menuScreen.heroType, menuScreen.mapName, menuScreen.gift));
		}
	}
	
	/**
	 * Besides showing mission info from mah, this records the mission id in gift before play has
	 * started; the selection stays for a later go.
	 */
	public void missionOp(int selectionCode) {
		if (selectionCode == -1) {
			menuScreen.sampleMessage.setMessages(Message.mustSelectMission());
			menuScreen.sampleMessage();
		} else {
			menuScreen.gift.missionID = selectionCode;
			menuScreen.mah.checkInfo(selectionCode);
			menuScreen.sampleMessage.setMessages(menuScreen.mah.missionInfoMessage());
			menuScreen.sampleMessage();
		}
	}
}
