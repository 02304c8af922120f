/*
 * Models one star shot that moves in a straight line at speed, can be re-aimed at a point, spins,
 * and draws itself as a two-coloured five-pointed star. A manager calls update and rotate each
 * frame, calling updateTarget first when the star should home, and calls render inside an open
 * Filled ShapeRenderer pass. Because bounds is re-centred on pos after every move, collision tests
 * always see where the star is now.
 */
package com.syvovel.star;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * The star shot: a spinning five-pointed star that flies along dir, or toward its target once
 * steered. pos is where it is and center where it started; bounds is centred on pos.
 */
public class Star {

	public Vector2 pos = new Vector2();
	public Vector2 center = new Vector2();
	public Vector2 vel = new Vector2();
	public Rectangle bounds = new Rectangle();
	public boolean acquired = false;
	public boolean friendly;
	public int type;
	public float speed = 412;
	public float radius = 16;
	public float angle = 0;
	public float rotationSpeed = 8;
	public Color colorA = new Color(Color.YELLOW);
	public Color colorB = new Color(Color.ORANGE);

	public Star(float x, float y, int dir, int type, boolean friendly) {
		pos.set(x, y);
		center.set(x, y);
		// dir scales the horizontal speed, so a dir of -1 starts the star at (-412, 0) units per
		// second and a dir of 1 at (412, 0).
		vel.set(speed * dir, 0);
		this.type = type;
		this.friendly = friendly;
		bounds.setSize(radius * 2, radius * 2);
		bounds.setCenter(pos);
	}

	/** Turns the flight toward the target at the same speed. */
	public void updateTarget(Vector2 target) {
		// Aims from the current pos, so calling this every frame bends the path gradually. A
		// target exactly at pos gives a zero vector, which nor leaves at zero.
		vel.set(target).sub(pos).nor().scl(speed);
	}

	public void update(float delta) {
		// In a 1/60 s frame the star moves 412 / 60, about 6.9 units, along vel.
		pos.mulAdd(vel, delta);
		bounds.setCenter(pos);
	}

	public void rotate(float delta) {
		// Radians per second, since render passes angle to MathUtils.cos and sin: 8 * 1/60 is
		// about 0.13 rad per frame.
		angle += rotationSpeed * delta;
	}

	public void setColorA(float r, float g, float b) {
		colorA.set(r, g, b, 1);
	}

	public void setColorB(float r, float g, float b) {
		colorB.set(r, g, b, 1);
	}

	/**
	 * Each point is a triangle from its tip (colour A) to two inner corners (colour B), with a
	 * triangle from the middle filling the body. Drawn inside the caller's Filled pass.
	 */
	public void render(ShapeRenderer shaper) {
		float inner = radius * 0.4f;
		for (int i = 0; i < 5; i++) {
			// Tips are PI2 / 5 (72 degrees) apart, and each tip's inner corners lie PI / 5 (36
			// degrees) to either side at 0.4 of radius, 6.4 for the default 16.
			float a = angle + i * MathUtils.PI2 / 5;
			float lx = pos.x + inner * MathUtils.cos(a - MathUtils.PI / 5), ly = pos.y + inner * MathUtils.sin(a - MathUtils.PI / 5);
			float rx = pos.x + inner * MathUtils.cos(a + MathUtils.PI / 5), ry = pos.y + inner * MathUtils.sin(a + MathUtils.PI / 5);
			shaper.triangle(pos.x + radius * MathUtils.cos(a), pos.y + radius * MathUtils.sin(a), lx, ly, rx, ry, colorA, colorB, colorB);
			// The middle triangles of all five points together fill the inner pentagon, so the
			// body has no gap.
			shaper.triangle(pos.x, pos.y, lx, ly, rx, ry, colorB, colorB, colorB);
		}
	}
}
