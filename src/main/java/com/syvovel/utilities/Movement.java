/*
 * Base for paths whose update moves the shared pos and raises dead; callers read both after each
 * update.
 */
package com.syvovel.utilities;

import com.badlogic.gdx.math.Vector2;

/**
 * A path that a projectile follows: update moves pos about the origin (x, y) and sets dead once
 * the path has ended.
 */
public abstract class Movement {

	public Vector2 pos = new Vector2();
	public boolean dead = false;

	public abstract void update(float x, float y, float delta);
}
