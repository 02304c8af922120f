package com.syvovel.fight;

/**
 * Holds a FightManager reference and no behaviour.
 */
public class FightTargets {

	public FightManager fightManager;
	
}
