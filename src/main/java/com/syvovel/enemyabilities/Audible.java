/*
 * Marks a type that can request a sound through playSound.
 */
package com.syvovel.enemyabilities;

public interface Audible {
	
		public void playSound();
}
