/*
 * Status codes that JumpyBrain keeps in its status field.
 */
package com.syvovel.enemyspecialties;

public interface JumpyTrainable extends Trainable{

	public static final int JUMPING = 0;
	public static final int GROUND = 1;
	
}
