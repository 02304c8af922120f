/*
 * Owns the drop, power and effect managers for one play screen and drives them each frame while
 * anything is active. Activity starts when a drop exists. It lasts until no power is running and
 * every effect manager reports done, so lingering effects can finish before updates stop.
 */
package com.syvovel.powerups;

import com.syvovel.play.PlayScreen;

public class PowerupManager {

	public PlayScreen playScreen;
	public Powers powers;
	public DropManager dropm;
	public PowerAV pav;
	public boolean active = false;
	public int numPowers = 0;

	// powers
	public DoubleMightManager dmm;
	public ImmunityManager im;
	public MassAbductionManager mam;
	public RazzleDazzleManager rdm;
	public BlusteryDayManager blusterym;
	public StaticCoilManager scoilm;
	public RefreshingRainManager refreshm;

	public PowerupManager(PlayScreen p) {
		playScreen = p;
		powers = new Powers(this);
		dropm = new DropManager(this);
		pav = new PowerAV(dropm, playScreen.fontCache32);
		dmm = new DoubleMightManager(this);
		im = new ImmunityManager(this);
		mam = new MassAbductionManager(this);
		rdm = new RazzleDazzleManager(this);
		blusterym = new BlusteryDayManager(this);
		scoilm = new StaticCoilManager(this);
		refreshm = new RefreshingRainManager(this);
	}
	public void update(float delta) {
		dropm.update();
		if (dropm.drops.size != 0) {
			active = true;
		}
		if (active) {
			// Powers update first because the effect managers below read the bonus flags it
			// rebuilds.
			powers.update(delta);
			numPowers = powers.pups.size;
			dmm.update();
			im.update();
			mam.update(delta);
			rdm.update(delta);
			blusterym.update(delta);
			scoilm.update(delta);
			refreshm.update(delta);

			dropm.render(playScreen.shaper);
			powers.render(playScreen.shaper);
			pav.render(delta, playScreen.batch);

			// numPowers was read after powers.update, so powers that expired this frame no longer
			// count.
			if (numPowers == 0 && dmm.done && im.done && mam.done && rdm.done
					&& blusterym.done && scoilm.done && refreshm.done) {
				active = false;
			}
		}
	}

}
