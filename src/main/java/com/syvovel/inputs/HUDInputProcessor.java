package com.syvovel.inputs;

import com.syvovel.play.PlayScreen;

public class HUDInputProcessor {

	public boolean		paused, canPause, canSwap;
	public PlayScreen	playScreen;

	public HUDInputProcessor (PlayScreen playScreen) {

		paused = false;
		canPause = true;
		canSwap = true;
		this.playScreen = playScreen;
	}

	/**
	 * code uses HUDLayout's constants; ignored while the HUD is hidden.
	 */
	public void hudCode (int code) {

		if (this.playScreen.hud.visible) {
			switch (code) {
			case 0:

				if (!paused) playScreen.heroMaster.moveLeft();
				break;

			case 1:

				if (!paused) playScreen.heroMaster.moveRight();
				break;

			case 2:
				if (!paused) playScreen.heroMaster.setShoot();
				break;

			case 3:
				if (!paused) playScreen.heroMaster.moveJump();
				break;

			case 4:
				if (!paused) playScreen.heroMaster.moveDash();
				break;

			case 5:
				// canPause is cleared on each toggle and never set back in this class, so a second
				// toggle needs it reset elsewhere.
				if (!paused && canPause) {
					canPause = false;
					paused = true;

				} else if (paused && canPause) {

					canPause = false;
					paused = false;

				}

				break;

			default:
			}
		}

	}

	public void nextCode () {

	}

}
