/*
 * Holds a 0.5 health cutoff, an active flag and an enemy; update does nothing.
 */
package com.syvovel.enemyabilities;

import com.syvovel.enemies.Enemy;

public class ThunderCloud {
	
	public float cutoffHealthPercentage = 0.5f;
	
	public boolean active = true;
	public Enemy enemy;

	public void update(float delta) {
		
	}

}
