/*
 * Plain data for one drop; nothing is checked, so any type or position is kept.
 */
package com.syvovel.powerups;

/** A power-up left where an enemy died: its power type (0 to 6) and where it lies. */
public class Drop {

	public int type;
	public float x, y;

	public Drop(int type, float x, float y) {
		this.type = type;
		this.x = x;
		this.y = y;
	}
}
