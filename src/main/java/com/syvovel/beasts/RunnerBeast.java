/*
 * Declares an empty public class with no fields or methods.
 */
package com.syvovel.beasts;

public class RunnerBeast {
	
}
