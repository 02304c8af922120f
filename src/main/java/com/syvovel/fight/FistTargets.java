/*
 * Refreshes the fighter's target list on each update through the shared KnightTargets.gather
 * routine, with a reach of 192 around the hero's centre and the manager's own add rule.
 */
package com.syvovel.fight;

import com.syvovel.knight.KnightTargets;

/**
 * Marks the enemies within a punch's reach of the hero as the fighter's targets, as the knight's
 * targets are marked. A punch's middle box reaches out to about 196.
 */
public class FistTargets {

	public FightManager fightManager;
	public float reach = 192;

	public FistTargets(FightManager fightManager) {
		this.fightManager = fightManager;
	}

	public void update() {
		KnightTargets.gather(fightManager.playScreen, fightManager.targets, reach, fightManager::addToTargets);
	}
}
