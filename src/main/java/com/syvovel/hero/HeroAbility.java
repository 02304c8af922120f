/*
 * Base ability holding an optional HeroMaster link and a timer; update does nothing.
 */
package com.syvovel.hero;

public class HeroAbility implements Updateable {

	public float stateTime = 0;
	public HeroMaster heroMaster;
	
	public HeroAbility(){
		
	}
	
	public HeroAbility(HeroMaster h){
		this.heroMaster = h;
	}
	
	@Override
	public void update(float delta) {
		
	}

}
