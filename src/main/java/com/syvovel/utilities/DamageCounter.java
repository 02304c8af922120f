/*
 * A repeating timer: each call adds delta and reports true once an interval has passed, carrying
 * the excess forward.
 */
package com.syvovel.utilities;

/**
 * Damage over time: dmg is dealt every interval seconds, on the frames update returns true.
 */
public class DamageCounter {

	public int dmg;
	public float interval;
	public float stateTime = 0;

	public DamageCounter(int dmg, float interval) {
		this.dmg = dmg;
		this.interval = interval;
	}

	public boolean update(float delta) {
		stateTime += delta;
		if (stateTime > interval) {
			// At most one true per call: with interval 0.5 and delta 1.2 it returns true with 0.7
			// left, and true again on the next call.
			stateTime -= interval;
			return true;
		}
		return false;
	}
}
