/*
 * Base for enemy abilities: holds the owning enemy and a timer, and its update and outOfView do
 * nothing.
 */
package com.syvovel.enemyabilities;

import com.syvovel.enemies.Enemy;

public class Ability implements Attachable {
	
	public Enemy enemy;
	public float stateTime;
	
	public Ability(Enemy enemy){
		stateTime = 0;
		this.enemy = enemy;
	}
	public Ability(){
		stateTime = 0;
	}
	@Override
	public void update(float delta){
		
	}
	@Override
	public void outOfView() {
		
	}

}
