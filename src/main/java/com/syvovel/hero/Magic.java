/*
 * Float timing constants for magic abilities: durations for each kind, plus a separate STRIKE
 * value for THUNDERSTORM.
 */
package com.syvovel.hero;

//Magic handles all numerical data about magic abilities.
public class Magic {


    public static final float FIRE_DURATION = 5;
    public static final float MACE_DURATION = 12;

    public static final float VIRTUE_DURATION = 12;
    public static final float CROSS_DURATION = 12;

    public static final float SPOUT_DURATION = 8;
    public static final float ROYAL_DURATION = 15;

    public static final float THUNDERSTORM_STRIKE = .8f;
    public static final float THUNDERSTORM_DURATION = 4;

}
