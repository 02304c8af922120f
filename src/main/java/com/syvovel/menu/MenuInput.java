/*
 * Polls touch input for the menu and turns touches into action codes for MenuActionWatcher.
 * Registered as the libGDX input processor with the back key caught, it handles keys through
 * callbacks but reads touches in update. There, up to two pointers are scaled from native pixels
 * to game coordinates, the targets of the shown screen are gathered, and while ready each touch
 * goes to MenuTargetTester. disable(int) clears readiness and either advances a shown message or
 * writes the code to the current part; readiness returns only once no pointer is down, so a held
 * finger is not tested again until lifted.
 */
package com.syvovel.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.inputs.CharacterLayout;
import com.syvovel.inputs.LevelLayout;
import com.syvovel.inputs.MainLayout;
import com.syvovel.inputs.MissionLayout;
import com.syvovel.inputs.TouchTarget;
import com.syvovel.robobot.World;

public class MenuInput implements InputProcessor {
	public Array<TouchTarget> targets = new Array<TouchTarget>();
	/**
	 * Holds v0 and v1 themselves, which every update reuses, so its entries change on the next
	 * call; copy one to keep it.
	 */
	public Array<Vector2> inputs = new Array<Vector2>();
	public Vector2 v0 = new Vector2();
	public Vector2 v1 = new Vector2();
	
	//Tests touch positions against the current targets.
	public MenuTargetTester tester;
	
	public int action = -1;
	
	/**
	 * While set, the only target is a whole-screen one, and a tap advances the message instead of
	 * posting an action.
	 */
	public boolean focusMessage = false;
	private float gameWidth;
	private float gameHeight;
	private float nativeWidth;
	private float nativeHeight;
	private float nativeX;
	private float nativeY;
	private float gameX;
	private float gameY;
	
	/**
	 * Input is only tested while ready; it becomes ready again once no
	 * pointer is touching the screen.
	 */
	public boolean ready = false;
	
	public MenuScreen menuScreen;
	
	public MenuInput(MenuScreen menuScreen) {
		this.menuScreen = menuScreen;
		this.tester = new MenuTargetTester(menuScreen);
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		gameWidth = World.scrWd;
		gameHeight = World.scrHt;
		// The native size is read only here, at construction.
		nativeWidth = Gdx.graphics.getWidth();
		nativeHeight = Gdx.graphics.getHeight();
	}
	
	public void update() {
		//Collects the first two pointers, scaled to game coordinates.
		inputs.clear();
    	if (Gdx.input.isTouched(0)) {
    		nativeX = Gdx.input.getX(0);
    		nativeY = Gdx.input.getY(0);
    		// Scales linearly between the two sizes: with a game width of 800 and a native width
    		// of 1600, x 400 becomes 200; y is scaled the same way, with no flip.
    		gameX = (nativeX * gameWidth) / nativeWidth;
    		gameY = (nativeY * gameHeight) / nativeHeight;
    		inputs.add(v0.set(gameX, gameY));
    	} 
    	if (Gdx.input.isTouched(1)) {
    		nativeX = Gdx.input.getX(1);
    		nativeY = Gdx.input.getY(1);
    		gameX = (nativeX * gameWidth) / nativeWidth;
    		gameY = (nativeY * gameHeight) / nativeHeight;
    		inputs.add(v1.set(gameX, gameY));
    	}
    	// Runs even with no touch, so a not-ready input can become ready in an update where all
    	// pointers are up.
    	getTargets();
    	if (Gdx.input.isTouched(0) || Gdx.input.isTouched(1))
        	if (ready)
        		for (Vector2 input : inputs)
        			tester.testTargets(input, targets);
	}
	
	//Collects only the targets of the screen currently shown.
	public void getTargets() {
		targets.clear();
		
		// While not ready, the target list stays empty and only readiness is checked.
		if (!ready) {
			testReady();
		} else if (focusMessage) {
			//A shown message covers the whole screen.
			targets.add(new TouchTarget(World.scrWd, World.scrHt));
		} else {		
			switch(menuScreen.current) {
			case MenuScreen.MAIN:
				targets.addAll(menuScreen.main.screen.targets);
				break;
			case MenuScreen.WORLD:
				targets.addAll(menuScreen.world.chars.targets);
				targets.addAll(menuScreen.world.sidebar.targets);
				break;
			case MenuScreen.LEVEL:
				targets.addAll(menuScreen.level.levels.targets);
				targets.addAll(menuScreen.level.sidebar.targets);
				break;
			case MenuScreen.MISSION:
				targets.addAll(menuScreen.mission.levels.targets);
				targets.addAll(menuScreen.mission.sidebar.targets);
				break;
			default:
				break;
			} 
		}
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}
	
	public boolean getReady() {
		return ready;
	}
	
	public void enable() {
		ready = true;
	}
	
	public void disable() {
		ready = false;
	}
	
	/**
	 * Clears ready first, then either advances the shown message or posts the code; the code is
	 * dropped while a message is shown, and once the message hides, prepareFontCache is called on
	 * the current part, except on MAIN.
	 */
	public void disable(int actionCode) {
		ready = false;
		if (focusMessage) {
			menuScreen.sampleMessage.nextMessage();
			if (!menuScreen.sampleMessage.visible) {
				setFocusMessage(false);
				switch (menuScreen.current) {
				case MenuScreen.WORLD:
					menuScreen.world.prepareFontCache();
					break;
				case MenuScreen.LEVEL:
					menuScreen.level.prepareFontCache();
					break;
				case MenuScreen.MISSION:
					menuScreen.mission.prepareFontCache();
					break;
				default:
					break;
				}
			}
		} else {
			setActionCode(actionCode);
		}
	}
	
	public void testReady() {
		if (!Gdx.input.isTouched(0) && !Gdx.input.isTouched(1))
			enable();
	}
	
	/**
	 * The code is only stored; MenuActionWatcher dispatches it on its next check, and an unknown
	 * current screen drops it.
	 */
	public void setActionCode(int actionCode) {
		switch(menuScreen.current) {
		case MenuScreen.MAIN:
			menuScreen.main.actionCode = actionCode;
			break;
		case MenuScreen.WORLD:
			menuScreen.world.actionCode = actionCode;
			break;
		case MenuScreen.LEVEL:
			menuScreen.level.actionCode = actionCode;
			break;
		case MenuScreen.MISSION:
			menuScreen.mission.actionCode = actionCode;
			break;
		default:
			break;
		}
	}

	public void setFocusMessage(boolean focusMessage) {
		this.focusMessage = focusMessage;
	}
	
	//Sends the back action of the current screen.
	public void backButton() {
		switch (menuScreen.current) {
		case MenuScreen.MAIN:
			// On the main screen, back means exit, which checkMain turns into the exit flag.
			menuScreen.main.actionCode = MainLayout.EX;
			break;
		case MenuScreen.WORLD:
			menuScreen.world.actionCode = CharacterLayout.BB;
			break;
		case MenuScreen.LEVEL:
			menuScreen.level.actionCode = LevelLayout.BB;
			break;
		case MenuScreen.MISSION:
			menuScreen.mission.actionCode = MissionLayout.BB;
			break;
		}
	}
	
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			backButton();
		}
		
		// Returning false reports the key as unhandled, as do all the callbacks below; touches are
		// read by polling in update instead.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
