/*
 * Puppy subtype whose position override just defers to the inherited setter.
 */
package com.syvovel.puppies;

import com.syvovel.knight.KnightPoint;

public class Dog extends Puppy {
	public Dog(float x, float y) {
		super(x, y);
	}
	
	
	@Override public void setPos(KnightPoint pos) {
		super.setPos(pos);
	}
}
