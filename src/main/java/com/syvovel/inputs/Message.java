/*
 * Produces the text pages shown in menus and before levels, each as a newly built libGDX Array of
 * strings. The methods are static and the constructor is private, so the class is used without
 * creating an instance. Objective messages use three pages: a header, the goal and a time limit.
 * The demo and welcome messages end with a page asking for another touch. The selection warnings
 * and the fail message hold a single string each. Because every call builds a new Array, a caller
 * may change the one it receives without affecting later calls.
 */
package com.syvovel.inputs;

import com.badlogic.gdx.utils.Array;

public class Message {
	/**
	 * Private so the class cannot be instantiated; every method is static.
	 */
	private Message() {}
	
	/**
	 * Numbers are joined in by string concatenation, so levelID 3 and time 90 give "Rumble City -
	 * Level 3" and "You have 90 seconds to find the exit!".
	 */
	public static Array<String> objectiveClassic(int levelID, int time) {
		return new Array<String>(new String[] {
				"Rumble City - Level " + levelID,
				"Objective: Classic\n\nGet to the end of the map!",
				"You have " + time + " seconds to find the exit!"
				});
	}
	
	/**
	 * count goes straight into the third page, so time 60 and count 5 read "You have 60 seconds to
	 * collect all 5 tokens!".
	 */
	public static Array<String> objectiveGather(int levelID, int time, int count) {
		return new Array<String>(new String[] {
				"Rumble City - Level " + levelID,
				"Objective: Gather\n\nFind all tokens before time runs out!",
				"You have " + time + " seconds to collect all " + count + " tokens!"
		});
	}
	
	public static Array<String> objectiveHunt(int levelID, int time, int count) {
		return new Array<String>(new String[] {
				"Rumble City - Level " + levelID,
				"Objective: Hunt\n\nHunt down and destroy all enemies!",
				"You have " + time + " seconds to finish off all " + count + " enemies!"
		});
	}
	
	/**
	 * Unlike gather and hunt, this method takes no count, and the text always says 3 puppies.
	 */
	public static Array<String> objectiveRescue(int levelID, int time) {
		return new Array<String>(new String[] {
				"Rumble City - Level " + levelID,
				"Objective: Rescue\n\nFind and lead all puppies back to their mom!",
				"You have " + time + " seconds to rescue all 3 puppies!"
		});
	}
	
	public static Array<String> welcome0() {
		return new Array<String>(new String[] {
				"Welcome to\nLevel 0!",
				"In this level you will learn some of the basics of the game's controls",
				"First, navigate to the end of this obstacle course to get used to running and jumping",
				"Touch again to get started"
		});
	}
	
	public static Array<String> demoRoboBot() {
		return new Array<String>(new String[] {
				"Welcome to\nRoboBot!",
				"You are playing as RoboBot. RoboBot has a special Dash attack and plenty of awesome weapons.",
				"Your objective in this demo level is to find 21 yellow tokens.",
				"The enemies will respawn frequently, so have fun with all 6 of your weapons!",
				"Weapons Available:\n\n1. Star Shot\n2. Lightning Orb\n3. Snow Blast\n4. Meteor Wreck\n5. Bubble Storm\n6. Solar Razer",
				"Touch again to get started"
		});
	}
	
	public static Array<String> demoKnight() {
		return new Array<String>(new String[] {
				"Welcome to\nRoboBot!",
				"You are playing as Knight. Knight is able to double jump, activate magic, and slash at nearby enemies.",
				"Your objective in this demo level is to find 21 yellow tokens.",
				"The enemies respawn frequently, so have fun with slashing away and trying out 3 of your magic boosts!",
				"Magic Boosts Available\n\n1.Holy Rage\n2.Battle Blessing\n3.Thunder Call",
				"Touch again to get started"
		});
	}
	
	/**
	 * Each message from here down is a one-page Array.
	 */
	public static Array<String> failMessage() {
		return new Array<String>(new String[] {
				"You have failed"
		});
	}
	
	public static Array<String> mustSelectCharacter() {
		return new Array<String>(new String[] {
				"You must select a character first"
		});
	}
	
	public static Array<String> mustSelectLevel() {
		return new Array<String>(new String[] {
				"You must select an area first"
		});
	}
	
	public static Array<String> mustSelectMission() {
		return new Array<String>(new String[] {
				"You must select a level first"
		});
	}
}
