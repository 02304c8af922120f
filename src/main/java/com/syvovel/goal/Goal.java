/*
 * Holds a goal's area, copied from the given rectangle, and whether it has landed.
 */
package com.syvovel.goal;

import com.badlogic.gdx.math.Rectangle;

public class Goal {
	public Rectangle bounds = new Rectangle();
	public boolean onLand = false;
	
	public Goal(Rectangle bounds) {
		this.bounds.set(bounds);
	}
}
