/*
 * Turns a layout type and a level index into a map name string. Each map type uses its own fixed
 * switch, and an unknown type or an index outside a table's range returns "invalid".
 */
package com.syvovel.inputs;

import com.syvovel.menu.LayoutType;

public class MapNamer {
	/**
	 * FIRE reuses the forest table, so FIRE with index 5 gives "forest_b_gather", the same as
	 * FOREST with index 5.
	 */
	public static String nameMap(int type, int index) {
		if(type==LayoutType.CITY)
			return nameCityMap(index);
		else if(type==LayoutType.FOREST)
			return nameForestMap(index);
		else if(type==LayoutType.FIRE)
			return nameForestMap(index);
		else if(type==LayoutType.SNOW)
			return nameSnowMap(index);
		else
			return "invalid";
	}
	
	/**
	 * Indices 0 to 23 come in runs of three per letter, in the order classic, gather, hunt.
	 * index/3 picks the letter from the sequence d, e, a, f, b, h, g, c, and index%3 picks the
	 * mode, so 7 gives "city_a_gather".
	 */
	public static String nameCityMap(int index) {
		switch(index) {
		case 0:
			return "city_d_classic";
		case 1:
			return "city_d_gather";
		case 2:
			return "city_d_hunt";
		case 3:
			return "city_e_classic";
		case 4:
			return "city_e_gather";
		case 5:
			return "city_e_hunt";
		case 6:
			return "city_a_classic";
		case 7:
			return "city_a_gather";
		case 8:
			return "city_a_hunt";
		case 9:
			return "city_f_classic";
		case 10:
			return "city_f_gather";
		case 11:
			return "city_f_hunt";
		case 12:
			return "city_b_classic";
		case 13:
			return "city_b_gather";
		case 14:
			return "city_b_hunt";
		case 15:
			return "city_h_classic";
		case 16:
			return "city_h_gather";
		case 17:
			return "city_h_hunt";
		case 18:
			return "city_g_classic";
		case 19:
			return "city_g_gather";
		case 20:
			return "city_g_hunt";
		case 21:
			return "city_c_classic";
		case 22:
			return "city_c_gather";
		case 23:
			return "city_c_hunt";
		default:
			return "invalid";
		}
	}
	
	/**
	 * The mode order changes from letter to letter, so no formula replaces this switch. Letter b
	 * uses classic, rescue, gather; letter c uses rescue, gather, hunt.
	 */
	public static String nameForestMap(int index) {
		switch(index) {
		case 0:
			return "forest_a_classic";
		case 1:
			return "forest_a_rescue";
		case 2:
			return "forest_a_hunt";
		case 3:
			return "forest_b_classic";
		case 4:
			return "forest_b_rescue";
		case 5:
			return "forest_b_gather";
		case 6:
			return "forest_c_rescue";
		case 7:
			return "forest_c_gather";
		case 8:
			return "forest_c_hunt";
		case 9:
			return "forest_d_classic";
		case 10:
			return "forest_d_gather";
		case 11:
			return "forest_d_rescue";
		case 12:
			return "forest_e_classic";
		case 13:
			return "forest_e_rescue";
		case 14:
			return "forest_e_hunt";
		case 15:
			return "forest_f_classic";
		case 16:
			return "forest_f_rescue";
		case 17:
			return "forest_f_gather";
		case 18:
			return "forest_g_classic";
		case 19:
			return "forest_g_rescue";
		case 20:
			return "forest_g_hunt";
		case 21:
			return "forest_h_classic";
		case 22:
			return "forest_h_rescue";
		case 23:
			return "forest_h_gather";
		default:
			return "invalid";
		}
	}
	
	/**
	 * Only indices 0 to 8 are valid here. Letter c lists hunt before gather, so 7 gives
	 * "snow_c_hunt".
	 */
	public static String nameSnowMap(int index) {
		switch(index) {
		case 0:
			return "snow_a_classic";
		case 1:
			return "snow_a_gather";
		case 2:
			return "snow_a_hunt";
		case 3:
			return "snow_b_classic";
		case 4:
			return "snow_b_gather";
		case 5:
			return "snow_b_hunt";
		case 6:
			return "snow_c_classic";
		case 7:
			return "snow_c_hunt";
		case 8:
			return "snow_c_gather";
		default:
			return "invalid";
		}
	}
}
