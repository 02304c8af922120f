package com.syvovel.menu;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.inputs.TouchTarget;
import com.syvovel.robobot.World;

public class MenuTargetTester {
	public MenuScreen menuScreen;
/**
 * Indicates whether the last input event was a release (true)
 * rather than a press (false).
 */
	public boolean released = true;

	
	public MenuTargetTester(MenuScreen menuScreen){
		this.menuScreen = menuScreen;
		
		
	}
	
	public void testTargets(Array<TouchTarget> targets) {
		
	}
	
	/**
	 * Only prints on a hit; no state changes.
	 */
	public void testTargets(float x, float y, Array<TouchTarget> targets){
		for (TouchTarget target : targets) {
			if (target.bounds.contains(x,y)) { System.out.println("IT WORKS!"); }
		}
	}
	
	/* Flips the input to screen coordinates, then disables the action code of every
	 * available touch target that contains it. */
	public void testTargets(Vector2 input, Array<TouchTarget> targets) {
		
		// Flips y from touch coordinates (y down) to screen coordinates (y up). This changes the
		// caller's vector.
		input.y = World.scrHt - input.y;
		for (TouchTarget target : targets) {
			if (target.available) {
				if ( target.bounds.contains(input) ) {
					
					/* DISABLES the particular action code */
					menuScreen.input.disable( target.actionCode );
				}
			}
		}
	}
	
	/**
	 * Does not flip y and ignores available. A release inside any target calls enable(), which
	 * takes no action code.
	 */
	public void testRelease(Vector2 input, Array<TouchTarget> targets) {
		for (TouchTarget target : targets) {
			if ( target.bounds.contains(input) ) {
				menuScreen.input.enable();
			}
		}
		
	}
	
}
