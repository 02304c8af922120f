/*
 * Gives JUnit tests one shared game running on the real libGDX desktop backend, on its own daemon
 * thread. Tests queue work with on or run, which block until the game thread has carried it out in
 * its next frame. launch, restart and play set up the game and a level, while frames, click and
 * key advance it. Proxies replace the game's input, application and audio, feeding it the tests'
 * keys and pointers, keeping the window open on exit, storing preferences in a temporary folder
 * and recording which music plays.
 */
package com.syvovel;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.syvovel.inputs.MapNamer;
import com.syvovel.master.MasterStats;
import com.syvovel.play.PlayScreen;
import com.syvovel.progress.Gift;
import com.syvovel.robobot.RoboBot;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs the game on the real backend for the tests: one hidden 960x540 Lwjgl3 window whose frames
 * carry out the tests' steps. Preferences live in a temporary folder and are read from their files
 * again after a restart, and Gdx.input is a scripted input that the game polls as it polls the real
 * one: pointers held at window pixels, and keys.
 */
public final class GameRunner {

	public static Path prefsFolder;
	public static RoboBot game;
	/**
	 * Key codes currently held; isKeyPressed answers from this set.
	 */
	public static final Set<Integer> keys = new HashSet<>();
	/**
	 * Indexed by pointer number; null means not touching, otherwise the entry is {x, y} in window
	 * pixels.
	 */
	public static final int[][] pointers = new int[20][];
	public static InputProcessor processor;
	/** Set when the game asks to quit; the test window stays open. */
	public static boolean exited;
	/** The name of the last music file the game started to play. */
	public static String songPlayed;
	private static Application app;
	private static Audio audio;
	/** The preferences the running game has opened, as the backend keeps them until it quits. */
	private static final Map<String, Preferences> preferences = new HashMap<>();

	private static final LinkedBlockingQueue<FutureTask<?>> tasks = new LinkedBlockingQueue<>();
	private static final Input input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(),
			new Class<?>[] {Input.class}, (proxy, method, args) -> {
				// The single int argument picks the pointer or key; with none, as for isTouched()
				// or getX(), pointer 0 is used.
				int p = args != null && args.length == 1 && args[0] instanceof Integer ? (Integer) args[0] : 0;
				switch (method.getName()) {
				case "isTouched": return pointers[p] != null;
				case "getX": return pointers[p] == null ? 0 : pointers[p][0];
				case "getY": return pointers[p] == null ? 0 : pointers[p][1];
				case "isKeyPressed": return keys.contains(p);
				case "setInputProcessor": processor = (InputProcessor) args[0]; return null;
				case "getInputProcessor": return processor;
				}
				// Every other Input method answers false, zero or null by its return type, so the
				// game sees no other input.
				Class<?> type = method.getReturnType();
				if (type == boolean.class)
					return false;
				if (type == int.class)
					return 0;
				return type == long.class ? (Object) 0L : type == float.class ? (Object) 0f : null;
			});

	private static final Application quitless = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
			new Class<?>[] {Application.class}, (proxy, method, args) -> {
				switch (method.getName()) {
				case "exit": exited = true; return null;
				// One Preferences object per name, kept until restart clears the map, with its
				// file under prefsFolder.
				case "getPreferences": return preferences.computeIfAbsent((String) args[0], name ->
						new Lwjgl3Preferences(new Lwjgl3FileHandle(new File(prefsFolder.toFile(), name), Files.FileType.Absolute)));
				// equals and hashCode answer for the proxy itself instead of being forwarded to
				// the backend's application.
				case "equals": return proxy == args[0];
				case "hashCode": return System.identityHashCode(proxy);
				}
				// Everything else goes to the backend's own Application, captured on the first
				// frame.
				return method.invoke(app, args);
			});

	/** The backend's audio, whose music tells when it is played. */
	private static final Audio playing = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(),
			new Class<?>[] {Audio.class}, (proxy, method, args) -> {
				Object made = method.invoke(audio, args);
				if (!method.getName().equals("newMusic"))
					return made;
				// Only music is wrapped, and each wrapper remembers its file's name so it can set
				// songPlayed when play is called.
				String name = ((FileHandle) args[0]).nameWithoutExtension();
				return Proxy.newProxyInstance(Music.class.getClassLoader(), new Class<?>[] {Music.class}, (music, call, callArgs) -> {
					if (call.getName().equals("play"))
						songPlayed = name;
					return call.invoke(made, callArgs);
				});
			});

	private GameRunner() {
	}

	private static synchronized void start() throws Exception {
		// prefsFolder doubles as the started flag, and synchronized keeps two callers from opening
		// two windows.
		if (prefsFolder != null)
			return;
		prefsFolder = java.nio.file.Files.createTempDirectory("game-prefs");
		Thread thread = new Thread(() -> {
			Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
			config.setWindowedMode(960, 540);
			config.setInitialVisible(false);
			// The Lwjgl3Application constructor runs the frame loop on this thread and returns
			// only when the application ends.
			new Lwjgl3Application(new ApplicationAdapter() {
				@Override
				public void render() {
					// The real app and audio are saved once, before being replaced, so the proxies
					// can forward to them.
					if (app == null) {
						app = Gdx.app;
						audio = Gdx.audio;
					}
					// Reassigned each frame before any task runs, so every task sees the proxies.
					Gdx.app = quitless;
					Gdx.audio = playing;
					Gdx.input = input;
					FutureTask<?> task;
					// All waiting tasks run in this frame, in queue order; the adapter draws
					// nothing itself, so the game renders only when a task calls it.
					while ((task = tasks.poll()) != null)
						task.run();
				}
			}, config);
		}, "game");
		// A daemon thread, so the open window does not keep the JVM alive after the tests.
		thread.setDaemon(true);
		thread.start();
	}

	/** Runs the step on the game's thread and returns what it returns. */
	public static <T> T on(Callable<T> step) throws Exception {
		start();
		FutureTask<T> task = new FutureTask<>(step);
		tasks.add(task);
		try {
			// Waits at most 120 s and then fails with a timeout; an exception thrown by the step
			// is rethrown as itself, while errors stay wrapped.
			return task.get(120, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	public static void run(Runnable step) throws Exception {
		on(() -> {
			step.run();
			return null;
		});
	}

	/** Starts the game afresh, as the launcher does, on fresh preferences. */
	public static void launch() throws Exception {
		run(() -> {
			keys.clear();
			exited = false;
			songPlayed = null;
			pointers[0] = pointers[1] = null;
			// Clears the stats and the static input and record fields left by the previous test
			// before building the new game.
			new MasterStats().reset();
			game = new RoboBot();
			game.create();
		});
	}

	/** Quits and starts the game again on the preferences saved so far, as a player would. */
	public static void restart() throws Exception {
		run(() -> {
			game.getScreen().hide();
			// Clearing the cache makes the new game read every preference from its file.
			preferences.clear();
			game = new RoboBot();
			game.create();
		});
	}

	/** Opens mission `mission` of area `area` with the character, as the mission page's Go! does. */
	public static PlayScreen play(int character, int area, int mission) throws Exception {
		return on(() -> {
			Gift gift = new Gift();
			gift.levelID = area;
			gift.missionID = mission;
			game.setScreen(new PlayScreen(game, character, MapNamer.nameMap(area, mission), gift));
			return (PlayScreen) game.getScreen();
		});
	}

	public static Screen screen() {
		return game.getScreen();
	}

	/** Steps the shown screen n frames of 1/60 s. */
	public static void frames(int n) throws Exception {
		run(() -> {
			// All n frames run in one task with a fixed 1/60 s delta, so input cannot change
			// between them and wall-clock time plays no part.
			for (int i = 0; i < n; i++)
				game.getScreen().render(1 / 60f);
		});
	}

	/** A click at window pixel (x, y): held for two frames, then let go for two. */
	public static void click(int x, int y) throws Exception {
		// Written on the test thread; passing the next task through the queue makes the write
		// visible to the game thread.
		pointers[0] = new int[] {x, y};
		frames(2);
		pointers[0] = null;
		frames(2);
	}

	/** Holds the key for n frames, then lets go for one. */
	public static void key(int key, int n) throws Exception {
		keys.add(key);
		frames(n);
		keys.remove(key);
		frames(1);
	}
}
