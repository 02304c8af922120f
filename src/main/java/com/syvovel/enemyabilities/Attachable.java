package com.syvovel.enemyabilities;

public interface Attachable {
	//used to signify an enemy based ability
	public void outOfView(); // used to stop movement of alien based abilities when they are not visible on the screen
	/**
	 * Advances the ability by delta, called once per frame.
	 */
	public void update(float delta);
}
