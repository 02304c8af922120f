/*
 * Holds an orb's position, size and hitbox, and draws it. update() moves the centre, sets the
 * radius and recomputes bounds. rotate() turns the sparks. The two render methods are meant for a
 * Filled pass and then a Line pass, which the caller opens with blending on.
 */
package com.syvovel.lightning;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * The electric orb: a translucent disc with sparks turning on its rim. bounds is the square inside
 * the circle, the part that hits. A friendly orb (the hero's) is blue, an enemy's yellow.
 */
public class LightningRadius {

	public Vector2 center = new Vector2();
	public float radius = 0;
	public float angle = 0;
	public float rotationSpeed = 3;
	public int sparks = 6;
	public Rectangle bounds = new Rectangle();
	public Color color;

	public LightningRadius(float x, float y, boolean friendly) {
		color = friendly ? new Color(0.4f, 0.8f, 1, 1) : new Color(1, 1, 0.2f, 1);
		// The radius is still 0 here, so bounds is an empty rectangle at (x, y) until the first
		// update gives a real radius.
		update(x, y, radius, 0);
	}

	public void update(float x, float y, float radius, float delta) {
		center.set(x, y);
		this.radius = radius;
		// This is half the side of the square inscribed in the circle: radius 48 gives about 33.9,
		// so the square is about 67.9 wide.
		float half = radius * MathUtils.sin(MathUtils.PI / 4);
		bounds.set(x - half, y - half, half * 2, half * 2);
	}

	public void rotate(float delta) {
		// The angle is in radians and grows without bound, which sin and cos wrap. At
		// rotationSpeed 3 the sparks turn 3 radians a second.
		angle += rotationSpeed * delta;
	}

	/** Inside the caller's Filled pass, with blending on. */
	public void renderFilled(ShapeRenderer shaper) {
		// A fixed alpha of 0.2, in place of the colour's own alpha, keeps the disc see-through.
		shaper.setColor(color.r, color.g, color.b, 0.2f);
		shaper.circle(center.x, center.y, radius);
	}

	/** The rim and its sparks, short zigzags turning with angle, inside the caller's Line pass. */
	public void renderLine(ShapeRenderer shaper) {
		shaper.setColor(color);
		shaper.circle(center.x, center.y, radius);
		for (int i = 0; i < sparks; i++) {
			// The six sparks are spaced 60 degrees apart. Each one runs from the rim out 10 units
			// while turning 0.1 radian, then back in to 4 units out, making a hook.
			float a = angle + i * MathUtils.PI2 / sparks;
			float x1 = center.x + radius * MathUtils.cos(a), y1 = center.y + radius * MathUtils.sin(a);
			float x2 = center.x + (radius + 10) * MathUtils.cos(a + 0.1f), y2 = center.y + (radius + 10) * MathUtils.sin(a + 0.1f);
			float x3 = center.x + (radius + 4) * MathUtils.cos(a + 0.2f), y3 = center.y + (radius + 4) * MathUtils.sin(a + 0.2f);
			shaper.line(x1, y1, x2, y2);
			shaper.line(x2, y2, x3, y3);
		}
	}
}
