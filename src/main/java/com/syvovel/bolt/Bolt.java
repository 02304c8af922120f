/*
 * Declares an empty public class with no fields or methods.
 */
package com.syvovel.bolt;

public class Bolt {
	
}
