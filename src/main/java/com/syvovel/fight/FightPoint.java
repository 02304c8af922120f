/*
 * Gives a punch point the knight point's coordinates and behaviour, adding nothing.
 */
package com.syvovel.fight;

import com.syvovel.knight.KnightPoint;

/** A point of a punch's shape: the same as the knight's points. */
public class FightPoint extends KnightPoint {

	public FightPoint(float x, float y) {
		super(x, y);
	}
}
