/*
 * Moves pos straight up from a copied start, ignoring the origin passed to update, until it has
 * risen maxHeight.
 */
package com.syvovel.utilities;

import com.badlogic.gdx.math.Vector2;

/**
 * Rises straight up from its start at velocity per second, and ends once it has risen maxHeight.
 * The origin given to update is not used.
 */
public class RisingMovement extends Movement {

	public Vector2 start = new Vector2();
	public float velocity;
	public float maxHeight;

	public RisingMovement(Vector2 start, float velocity, float maxHeight) {
		// Copies, so the caller's vector can move on its own.
		this.start.set(start);
		this.pos.set(start);
		this.velocity = velocity;
		this.maxHeight = maxHeight;
	}

	@Override
	public void update(float x, float y, float delta) {
		pos.y += velocity * delta;
		// Checked after the move, so pos can end up to one step past start plus maxHeight; for
		// example, velocity 120 at 1/60 s moves 2 per frame.
		if (pos.y - start.y >= maxHeight) {
			dead = true;
		}
	}
}
