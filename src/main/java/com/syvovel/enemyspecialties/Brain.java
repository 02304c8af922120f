/*
 * Abstract behaviour tied to one Enemy host, which subclasses drive each frame through
 * update(delta).
 */
package com.syvovel.enemyspecialties;

import com.syvovel.enemies.Enemy;

public abstract class Brain {
	
	protected Enemy host;

	public Brain(Enemy host){
		this.host = host;
	}
	
	public abstract void update(float delta);
}
