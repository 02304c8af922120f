/*
 * Starts the game on the desktop: builds an LWJGL3 configuration, sets a 960 by 540 window and
 * hands both to the Lwjgl3Application that runs RoboBot.
 */
package com.syvovel.robobot.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.syvovel.robobot.RoboBot;

/** Desktop start: opens the game in a 960x540 window. */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(960, 540);
		new Lwjgl3Application(new RoboBot(), config);
	}
}
