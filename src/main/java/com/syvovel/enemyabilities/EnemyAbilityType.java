/*
 * Integer codes for enemy ability kinds, from NONE at 0 up to BUBBLE_RISER at 5.
 */
package com.syvovel.enemyabilities;

public class EnemyAbilityType {
	
	public static final int NONE =0;
	public static final int BASIC_PROJECTILE =1;
	public static final int LIGHTNING_RADIUS =2;
	public static final int ICE_SHOT =3;
	public static final int FIRE_RING =4;
	public static final int BUBBLE_RISER  =5;
	

}
