/*
 * Holds the selected language as a global static int, defaulting to English.
 */
package com.syvovel.robobot;

public class Language {
	public static final int ENGLISH = 0;
	public static final int SPANISH = 1;
	public static int language = ENGLISH;
}
