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
			case HUDLayout.LEFT:

				if (!paused) playScreen.heroMaster.moveLeft();
				break;

			case HUDLayout.RIGHT:

				if (!paused) playScreen.heroMaster.moveRight();
				break;

			case HUDLayout.SHOOT:
				if (!paused) playScreen.heroMaster.setShoot();
				break;

			case HUDLayout.JUMP:
				if (!paused) playScreen.heroMaster.moveJump();
				break;

			case HUDLayout.DASH:
				if (!paused) playScreen.heroMaster.moveDash();
				break;

			case HUDLayout.PAUSE:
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

			case HUDLayout.SWAP:
				// canSwap is re-armed on a frame without the swap action, so a held button swaps
				// once.
				if (!paused && canSwap) {
					canSwap = false;
					swapWeapon();
				}
				break;

			default:
			}
		}

	}

	/**
	 * Moves the hero to the next weapon its character has unlocked, numbered i + 1 + character * 6
	 * as the pause panel numbers them.
	 */
	public void swapWeapon () {
		boolean[] unlocked = playScreen.wah.checkCharacterStats();
		int first = playScreen.hero.character * 6 + 1;
		int current = playScreen.heroMaster.heroMoveManager.weapon - first;
		for (int step = 1; step <= unlocked.length; step++) {
			int i = Math.floorMod(current + step, unlocked.length);
			if (unlocked[i]) {
				playScreen.heroMaster.heroMoveManager.setWeapon(first + i);
				return;
			}
		}
	}

	public void nextCode () {

	}

}
