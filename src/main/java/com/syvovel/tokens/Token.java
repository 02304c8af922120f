/*
 * One collectable: a fixed 32 by 32 square whose bounds serve both the pickup test and the
 * drawing.
 */
package com.syvovel.tokens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

/** A yellow token to gather; its bounds are where it lies. */
public class Token {

	public Rectangle bounds;
	public float size = 32;

	public Token(float x, float y) {
		bounds = new Rectangle(x, y, size, size);
	}

	/** A yellow disc with an orange middle, inside the caller's Filled pass. */
	public void render(ShapeRenderer shaper) {
		shaper.setColor(Color.YELLOW);
		// Both circles share the square's centre, radius 16 outside and 8 inside, and the shaper
		// is left set to orange.
		shaper.circle(bounds.x + size / 2, bounds.y + size / 2, size / 2);
		shaper.setColor(Color.ORANGE);
		shaper.circle(bounds.x + size / 2, bounds.y + size / 2, size / 4);
	}
}
