/*
 * Starts the game: fills World's static screen and platform values, builds the stats object, and
 * opens the menu with a fresh default gift.
 */
package com.syvovel.robobot;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.syvovel.master.MasterStats;
import com.syvovel.menu.LayoutType;
import com.syvovel.menu.MenuScreen;
import com.syvovel.progress.Gift;

public class RoboBot extends Game {

	public MasterStats ms;

	@Override
	public void create() {

		// static values
		World.appType = Gdx.app.getType(); // save application type
		// Fixed virtual resolution, separate from the device size read next.
		World.scrWd = 960;
		World.scrHt = 540;
		World.natWd = Gdx.graphics.getWidth();
		World.natHt = Gdx.graphics.getHeight();
		World.verNum = "version 1.1.5";

		ms = new MasterStats();

		// start game
		Gift gift = new Gift();
		gift.artStyle = LayoutType.DEFAULT;
		gift.fromPlay = false;
		gift.current = -1;
		setScreen(new MenuScreen(this, gift));
	}
}
