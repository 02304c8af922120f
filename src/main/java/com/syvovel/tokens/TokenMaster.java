/*
 * Each frame it removes the tokens the hero overlaps. In gather mode only, it then latches the win
 * once the list is empty, counts 3 s from there and raises levelComplete. Last, it draws whatever
 * tokens remain.
 */
package com.syvovel.tokens;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.syvovel.play.PlayScreen;
import com.syvovel.progress.GameStateMaster;

/**
 * The tokens of gather mode: it draws them and takes each one the hero touches. In gather mode,
 * once none is left, the level is won as the other modes win: fanfare, the clock stops, and the
 * level completes 3 s later.
 */
public class TokenMaster {

	public PlayScreen playScreen;
	public Array<Token> tokens = new Array<Token>();
	public boolean allTokensTaken = false;
	public float stateTime = 0;

	public TokenMaster(PlayScreen playScreen) {
		this.playScreen = playScreen;
	}

	public void update(float delta) {
		for (int i = 0; i < tokens.size; i++) {
			if (tokens.get(i).bounds.overlaps(playScreen.hero.bounds)) {
				// Tokens are taken in every mode; stepping i back stops the next token from being
				// skipped.
				tokens.removeIndex(i);
				i--;
				playScreen.sound.acquireq = true;
			}
		}

		// The flag latches, so the fanfare and the stopwatch win fire once.
		if (tokens.size == 0 && GameStateMaster.mode == GameStateMaster.GATHER) {
			if (!allTokensTaken) {
				playScreen.music.setSong("fanfare");
				playScreen.music.playNonLooping();
				playScreen.progressTracker.stopwatch.win = true;
			}
			allTokensTaken = true;
		}
		if (allTokensTaken) {
			// stateTime only runs once the flag is set, so it measures the time since the last
			// token went.
			stateTime += delta;
		}
		// Strictly above 3, so with 1/60 s frames levelComplete rises about 181 frames after the
		// latch.
		if (stateTime > 3f) {
			playScreen.levelComplete = true;
		}

		// Opens its own Filled pass, so this must be called while the shaper is not already begun.
		playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
		for (Token token : tokens) {
			token.render(playScreen.shaper);
		}
		playScreen.shaper.end();
	}
}
