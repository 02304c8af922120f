/*
 * Declares a setter and getter pair for the Hero an ability works against.
 */
package com.syvovel.enemyabilities;

import com.syvovel.hero.Hero;

public interface HeroTargetable {
	public void setHero(Hero hero);
	public Hero getHero();
	
}
