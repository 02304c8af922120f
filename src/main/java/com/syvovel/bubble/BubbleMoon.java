/*
 * A moon's hit box, sharing the passed rectangle, and whether it still hits.
 */
package com.syvovel.bubble;

import com.badlogic.gdx.math.Rectangle;

public class BubbleMoon {

	public Rectangle bounds = new Rectangle();
	
	public boolean active = true;
	
	public BubbleMoon(Rectangle rec) {
		bounds = rec;
	}
}
