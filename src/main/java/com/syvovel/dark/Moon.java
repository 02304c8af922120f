/*
 * A hit box that turns inactive after one hit; it keeps the given rectangle itself rather than a
 * copy, so both move together.
 */
package com.syvovel.dark;

import com.badlogic.gdx.math.Rectangle;

public class Moon {
	
	public Rectangle bounds = new Rectangle();
	
	public boolean active = true;
	
	public Moon(Rectangle bounds){ 
		
		this.bounds = bounds;
		
	}

}
