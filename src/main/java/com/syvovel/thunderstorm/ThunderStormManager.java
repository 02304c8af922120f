/*
 * Keeps the thunder magic's on/off flag next to its screen; update has an empty body, so stepping
 * it each frame changes nothing.
 */
package com.syvovel.thunderstorm;

import com.syvovel.play.PlayScreen;

/**
 * The thunder magic's switch. No input of the player's reaches that magic, so it holds only what
 * HeroMagicManager and PlayScreen use.
 */
public class ThunderStormManager {

	public boolean active = false;
	public PlayScreen playScreen;

	public ThunderStormManager(PlayScreen playScreen) {
		this.playScreen = playScreen;
	}

	public void update(float delta) {
	}
}
