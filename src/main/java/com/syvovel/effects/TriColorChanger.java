/*
 * Fades three colours around a cycle: update() advances stateTime and blends c1, c2 and c3
 * linearly from the starts i1 to i3 toward their targets. Each time a change ends, the targets
 * become the new starts.
 */
package com.syvovel.effects;

import com.badlogic.gdx.graphics.Color;

/**
 * The three-colour palette. Each colour fades toward its neighbour's start over changeTime (c1 to
 * c3, c2 to c1, c3 to c2), then the three start over from there, so they cycle around. The colours
 * given are copied, so a caller's Color (Color.BLUE, say) never changes.
 */
public class TriColorChanger {

	public Color c1 = new Color();
	public Color c2 = new Color();
	public Color c3 = new Color();
	public Color i1 = new Color();
	public Color i2 = new Color();
	public Color i3 = new Color();

	public float changeTime = 4;

	public float stateTime = 0;

	public TriColorChanger(Color c1, Color c2, Color c3) {
		resetColors(c1, c2, c3);
	}

	public void resetColors(Color c1, Color c2, Color c3) {
		i1.set(c1);
		i2.set(c2);
		i3.set(c3);
		this.c1.set(c1);
		this.c2.set(c2);
		this.c3.set(c3);
		stateTime = 0;
	}

	public void update(float delta) {
		stateTime += delta;
		// At the end of a change every colour stands on its target, which becomes its next start.
		if (stateTime > changeTime) {
			// The copies matter: resetColors sets i1 before it reads its second argument, so
			// passing i3, i1, i2 directly would read an i1 that is already overwritten.
			resetColors(new Color(i3), new Color(i1), new Color(i2));
		}
		// With changeTime 4, stateTime 1 gives t 0.25, a quarter of the way.
		float t = stateTime / changeTime;
		c1.set(i1).lerp(i3, t);
		c2.set(i2).lerp(i1, t);
		c3.set(i3).lerp(i2, t);
	}

}
