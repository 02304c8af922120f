package com.syvovel.robobot;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class World {
	
	/* 
	 * this class holds all global settings
	 */
	
	public static final float heroUnit = 32f;
	/**
	 * Negative, so gravity pulls downward along the y axis.
	 */
	public static float gravity = -800;
	
	// coordinate systems
	public static float natWd;
	public static float natHt;
	public static float scrWd;
	public static float scrHt;
	
	// version name
	public static String verNum;
	
	// platform type
	public static Application.ApplicationType appType;
	
	// for live version of the game
	public static boolean production = false;
	
	// global fonts
	public static String fontTitle;
	public static String fontOutline32;
	
	// enabling transparencies
	public static void blend() {
		// Drawing with alpha needs blending on. Call unblend() after each draw pass that uses it.
		Gdx.gl.glEnable(GL20.GL_BLEND);
	}
	// disabling transparencies
	public static void unblend() {
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	// developer/debug print, suppressed in production
	public static void print(String print) {
		// Prints only while production is false.
		if (!production)
			System.out.println(print);
	}
	public static void print(String source, String print) {
		if (!production)
			System.out.println(source + "says:\n" + print);
	}
}
