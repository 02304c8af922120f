/*
 * Integer codes for menu screens and level themes; the two groups reuse the values 0 to 3.
 */
package com.syvovel.menu;

public class LayoutType {
	/**
	 * DEFAULT is the colour scheme restored when leaving the mission screen.
	 */
	public static final int DEFAULT = 100;
	public static final int INACTIVE = -1; 
	public static final int MAIN = 0; 
	public static final int CHARACTER = 1; 
	public static final int LEVEL = 2; 
	public static final int MISSION = 3; 
	public static final int CITY = 0; 
	public static final int FOREST = 1; 
	public static final int SNOW = 2; 
	public static final int SPACE = 3; 
	public static final int FIRE = 4; 
	public static final int CAVE = 5; 
	public static final int OCEAN = 6; 
	public static final int OPTIONS = 7;
}
