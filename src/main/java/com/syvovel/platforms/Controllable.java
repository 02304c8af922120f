/*
 * Contract for objects advanced by control(delta) that report their current location.
 */
package com.syvovel.platforms;

import com.syvovel.knight.KnightPoint;

public interface Controllable {
	
	public void control(float delta);
	public KnightPoint getLocation();
	
}
