/*
 * Every screen keeps the game reference it was made with, so it can reach the game later.
 */
package com.syvovel.robobot;

import com.badlogic.gdx.ScreenAdapter;

/**
 * Base of the menu and play screens: it holds the game that shows them, and the Screen methods a
 * screen leaves out do nothing.
 */
public class GameScreen extends ScreenAdapter {

	public RoboBot game;

	public GameScreen(RoboBot game) {
		this.game = game;
	}
}
