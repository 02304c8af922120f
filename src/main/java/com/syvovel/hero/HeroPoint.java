/*
 * Adds a facing direction to the knight point, so trail points keep heading too.
 */
package com.syvovel.hero;

import com.syvovel.knight.KnightPoint;

/** A point of the hero's trail: where the hero stood and the way it faced. */
public class HeroPoint extends KnightPoint {

	public int dir;

	public HeroPoint(float x, float y, int dir) {
		super(x, y);
		this.dir = dir;
	}
}
