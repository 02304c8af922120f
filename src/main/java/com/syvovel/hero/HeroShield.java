/*
 * Tracks shield health, which starts full with current equal to maximum.
 */
package com.syvovel.hero;

public class HeroShield {

    public int shieldHealth;
    public int maxShieldHealth;

    public HeroShield(int health){
        shieldHealth = health;
        maxShieldHealth = health;
    }

}
