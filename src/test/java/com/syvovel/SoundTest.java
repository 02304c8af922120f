/*
 * Checks each area's level music and that sound effects play once per event however often they are
 * raised. counting wraps Sound in a dynamic proxy that records every play call in the played map
 * by name; the test swaps these in for the hero's jump, land and dash sounds, then drives the hero
 * with keys and reads the counts.
 */
package com.syvovel;

import static com.syvovel.GameRunner.*;
import static com.syvovel.LevelTest.start;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.syvovel.play.PlayScreen;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** Each area's music, and sound effects that play once for each time they are raised. */
public class SoundTest {

	/**
	 * A new map per test, since JUnit makes a fresh instance for each test method.
	 */
	final Map<String, Integer> played = new HashMap<>();

	/** A sound that counts its plays under the name. */
	Sound counting(String name) {
		return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class}, (proxy, method, args) -> {
			if (method.getName().equals("play"))
				played.merge(name, 1, Integer::sum);
			// Sound methods returning a primitive long get 0: a proxy returning null for a
			// primitive return type would throw a NullPointerException.
			return method.getReturnType() == long.class ? (Object) 0L : null;
		});
	}

	@Test
	public void areasHaveTheirMusicAndEffectsPlayOncePerRaise() throws Exception {
		PlayScreen ps = start(1, 1, 0);
		assertEquals("bumblehills", ps.music.song);
		assertTrue(ps.music.music.isLooping());

		ps = start(0, 0, 0);
		assertEquals("bumbleropes", ps.music.song);
		PlayScreen play = ps;
		run(() -> {
			play.sound.jump = counting("jump");
			play.sound.land = counting("land");
			// The sounds are swapped after the level has started, so only plays raised from here
			// on are counted.
			play.sound.dash = counting("dash");
		});
		key(Keys.W, 10);
		// Ten frames of W start the jump and 120 more give the hero time to land.
		frames(120);
		// landing is raised on every frame on the ground, and plays once
		assertEquals(1, played.get("jump"));
		assertEquals(1, played.get("land"));
		keys.add(Keys.H);
		frames(15);
		keys.clear();
		// Holding H for fifteen frames still plays the dash sound only once.
		assertEquals(1, played.get("dash"));
	}
}
