/*
 * Places pos on a widening circle about whatever origin each update passes, so the spiral follows
 * a moving origin.
 */
package com.syvovel.utilities;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Spirals out around the origin given to update: the radius grows by radVel and the angle by
 * angleVel (radians) each second, and the path ends once the radius passes deadRadius.
 */
public class SpiralMovement extends Movement {

	public float radius;
	public float deadRadius;
	public float radVel;
	public float angleVel;
	public float angle = 0;

	public SpiralMovement(Vector2 pos, float radius, float deadRadius, float radVel, float angleVel) {
		// This pos holds only until the first update, which recomputes it from the origin.
		this.pos.set(pos);
		this.radius = radius;
		this.deadRadius = deadRadius;
		this.radVel = radVel;
		this.angleVel = angleVel;
	}

	@Override
	public void update(float x, float y, float delta) {
		radius += radVel * delta;
		angle += angleVel * delta;
		// With angle starting at 0, the first point lies right of the origin. From radius 0,
		// radVel 60 and angleVel PI give radius 30 straight above the origin after 0.5 s.
		pos.set(x + radius * MathUtils.cos(angle), y + radius * MathUtils.sin(angle));
		if (radius > deadRadius) {
			dead = true;
		}
	}
}
