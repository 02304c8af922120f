/*
 * Integer weapon codes starting at 1. Several names share a value (DARK and BUBBLE 5, FIGHT and
 * VIRTUE 7, KNIGHT and ROYAL 8, SUMMON, BLESS and MACE 10), so int comparisons cannot tell them
 * apart.
 */
package com.syvovel.hero;

public class Weapon {

    //do not need to start with 0

    public static final int STAR = 1;
    public static final int LIGHTNING = 2;
    public static final int SNOW = 3;
    public static final int FIRE = 4;
    public static final int DARK = 5;
    public static final int BUBBLE = 5;
    public static final int SOLAR = 6;
    public static final int FIGHT = 7;
    public static final int KNIGHT = 8;
    public static final int ROYAL = 8;
    public static final int SPOUT = 9;
    public static final int SUMMON = 10;
    public static final int BLESS = 10;
    public static final int MACE = 10;
    public static final int VIRTUE = 7;
    public static final int CROSS = 11;
    public static final int GK_FIRE = 12;


}
