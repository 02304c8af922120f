/*
 * Declares an empty public class with no fields or methods.
 */
package com.syvovel.aura;

public class RageAuraManager {
	
}
