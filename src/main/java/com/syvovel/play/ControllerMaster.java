/*
 * Turns gamepad events into held-state flags. Button events go through setButton and stick motion
 * through axisMoved, and both rebuild xleft and xright from the d-pad and stick halves. The
 * constructor registers with Controllers and removes the previous instance, so only one listens at
 * a time. Each flag is true exactly while its input is held.
 */
package com.syvovel.play;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerAdapter;
import com.badlogic.gdx.controllers.ControllerMapping;
import com.badlogic.gdx.controllers.Controllers;

/**
 * The gamepad's state, which PlayInput reads each frame ("x" for controller). The buttons and the
 * left stick of a connected gamepad set it: A jumps, X shoots, B dashes, Y swaps the weapon, Start
 * pauses, and the d-pad or the stick moves. With no gamepad every flag stays false.
 */
public class ControllerMaster extends ControllerAdapter {

	public boolean xleft, xright, xjump, xshoot, xdash, xpause, xswap;

	/** Only the newest ControllerMaster listens; the one of the level before is let go. */
	private static ControllerMaster listening;
	/**
	 * These are kept apart so that letting go of one source does not clear a direction the other
	 * still holds.
	 */
	private boolean stickLeft, stickRight, padLeft, padRight;

	public ControllerMaster() {
		if (listening != null) {
			Controllers.removeListener(listening);
		}
		listening = this;
		Controllers.addListener(this);
	}

	@Override
	public boolean buttonDown(Controller controller, int buttonCode) {
		setButton(controller.getMapping(), buttonCode, true);
		// Returning false lets other listeners see the event too.
		return false;
	}

	@Override
	public boolean buttonUp(Controller controller, int buttonCode) {
		setButton(controller.getMapping(), buttonCode, false);
		return false;
	}

	private void setButton(ControllerMapping map, int buttonCode, boolean down) {
		// A code that matches no mapping only recomputes xleft and xright, which come out
		// unchanged.
		if (buttonCode == map.buttonA) xjump = down;
		if (buttonCode == map.buttonX) xshoot = down;
		if (buttonCode == map.buttonB) xdash = down;
		if (buttonCode == map.buttonY) xswap = down;
		if (buttonCode == map.buttonStart) xpause = down;
		if (buttonCode == map.buttonDpadLeft) padLeft = down;
		if (buttonCode == map.buttonDpadRight) padRight = down;
		xleft = padLeft || stickLeft;
		xright = padRight || stickRight;
	}

	@Override
	public boolean axisMoved(Controller controller, int axisCode, float value) {
		if (axisCode == controller.getMapping().axisLeftX) {
			// Half the stick's throw is a dead zone: -0.3 sets neither side, while -0.7 sets left
			// and clears right.
			stickLeft = value < -0.5f;
			stickRight = value > 0.5f;
			xleft = padLeft || stickLeft;
			xright = padRight || stickRight;
		}
		return false;
	}
}
