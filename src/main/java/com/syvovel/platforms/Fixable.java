/*
 * Contract for objects holding a fix point that can be read and set.
 */
package com.syvovel.platforms;

import com.syvovel.knight.KnightPoint;

public interface Fixable {

	public KnightPoint getFix();
		
	public void setFix(float x, float y);
	
}
