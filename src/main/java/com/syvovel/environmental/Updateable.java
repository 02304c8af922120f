package com.syvovel.environmental;

public interface Updateable {
	
	/**
	 * @param delta - delta time
	 */
	public void update(float delta);

}
