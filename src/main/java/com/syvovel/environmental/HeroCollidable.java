/*
 * Contract for entities that keep a Hero and test collision against it themselves.
 */
package com.syvovel.environmental;

import com.syvovel.hero.Hero;

public interface HeroCollidable {

	public int getHeroState();
	public void setHero(Hero hero);
	public void testHeroCollision();
	
}
