/*
 * Plays the game's sound effects from flags that other code raises: update() turns each raised
 * flag into one play() call on the matching Sound and lowers it again. The eleven Sounds are
 * loaded once in the constructor and stay loaded until disposePlay(), after which update() must
 * not run. Ordinary effects fire every time their flag is seen. Landing, dashing and the hero's
 * death also go through a disabled flag, which keeps them silent until the game lowers it.
 */
package com.syvovel.av;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

/**
 * The sound effects of play. The game raises a flag (the "q"s); update() plays its sound once and
 * lowers it. Landing, dashing and the hero's death are raised on every frame they last, so each
 * plays only while its ...Disabled flag is down, then raises it; the game lowers it again when the
 * action starts over.
 */
public class SoundMaster {

	public boolean abductionq, acquireq, dashq, enemyDeadq, enemyHitq, fireworksq, heroDeadq, heroHitq, jumpq, landq, normalq;
	public boolean dashDisabled, heroDeadDisabled, landDisabled;

	public Sound abduction, acquire, dash, enemyDead, enemyHit, fireworks, heroDead, heroHit, jump, land, normal;

	public SoundMaster() {
		abduction = load("abduction");
		acquire = load("acquire");
		dash = load("dash");
		enemyDead = load("enemyDead");
		enemyHit = load("enemyHit");
		fireworks = load("fireworks");
		heroDead = load("heroDead");
		heroHit = load("heroHit");
		jump = load("jump");
		land = load("land");
		normal = load("normal");
	}

	/**
	 * Each effect is read from sounds/ in the app's internal files, so "land" becomes
	 * sounds/land.wav.
	 */
	private Sound load(String name) {
		return Gdx.audio.newSound(Gdx.files.internal("sounds/" + name + ".wav"));
	}

	/** Plays the sound when its flag is raised; returns the lowered flag. */
	private boolean play(boolean q, Sound sound) {
		if (q) {
			sound.play();
		}
		return false;
	}

	/** Plays the sound when its flag is raised and not disabled; returns the disabled flag. */
	private boolean playOnce(boolean q, boolean disabled, Sound sound) {
		// Example: landq raised on three frames in a row plays land on the first frame and returns
		// true. On the next two frames that true comes back unchanged, so one landing gives one
		// sound.
		if (q && !disabled) {
			sound.play();
			return true;
		}
		return disabled;
	}

	public void update() {
		abductionq = play(abductionq, abduction);
		acquireq = play(acquireq, acquire);
		enemyDeadq = play(enemyDeadq, enemyDead);
		enemyHitq = play(enemyHitq, enemyHit);
		fireworksq = play(fireworksq, fireworks);
		heroHitq = play(heroHitq, heroHit);
		jumpq = play(jumpq, jump);
		normalq = play(normalq, normal);

		landDisabled = playOnce(landq, landDisabled, land);
		dashDisabled = playOnce(dashq, dashDisabled, dash);
		heroDeadDisabled = playOnce(heroDeadq, heroDeadDisabled, heroDead);
		// These three flags are lowered here rather than by the helper, because the helper returns
		// the disabled flag instead.
		landq = false;
		dashq = false;
		heroDeadq = false;
	}

	public void disposePlay() {
		for (Sound sound : new Sound[] {abduction, acquire, dash, enemyDead, enemyHit, fireworks, heroDead, heroHit, jump, land, normal}) {
			sound.dispose();
		}
	}
}
