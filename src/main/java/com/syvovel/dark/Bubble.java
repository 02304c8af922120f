/*
 * A translucent circular bubble with a white shine whose square bounds follow its center; its
 * position and lifetime come from a Movement, which update reads each frame and copies into
 * center, bounds and dead.
 */
package com.syvovel.dark;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.syvovel.enemyabilities.FilledShapeRenderable;
import com.syvovel.enemyabilities.LineShapeRenderable;
import com.syvovel.utilities.Movement;

public class Bubble implements FilledShapeRenderable, LineShapeRenderable {

	public boolean dead = false;

	public Vector2 center = new Vector2();

	public Rectangle bounds = new Rectangle();

	private float radius;

	private Movement movement;

	private float shineRadius, shineDif;

	public Bubble(float x, float y, float radius) {

		center.x = x;
		center.y = y;

		this.radius = radius;

		shineRadius = radius * 0.22f;
		shineDif = radius * 0.55f;

		bounds.setSize(radius * 2, radius * 2);
		bounds.setPosition(center.x - radius, center.y - radius);

	}

	public Bubble(float x, float y, float radius, Movement movement) {

		center.x = x;
		center.y = y;

		this.radius = radius;

		this.movement = movement;

		shineRadius = radius * 0.22f;
		shineDif = radius * 0.55f;

		// Unlike the other constructor, this one leaves bounds unpositioned until the first
		// update.
		bounds.setSize(radius * 2, radius * 2);
	}

	public void setMovement(Movement movement) {
		this.movement = movement;
	}

	public void update(float delta) {

		// update needs a Movement from the constructor or setMovement, and dead turns true once
		// the movement reports it.
		movement.update(0, 0, delta);

		center.set(movement.pos.x, movement.pos.y);

		bounds.setPosition(center.x - radius, center.y - radius);

		if (movement.dead)
			dead = true;

	}

	@Override
	public void renderFilled(ShapeRenderer shaper) {

		shaper.setColor(0.5f, 1, 1, 0.5f);
		shaper.circle(center.x, center.y, radius);
		shaper.setColor(Color.WHITE);
		// The shine sits 0.45 of the radius up and right of center: with radius 20 it is drawn at
		// center plus (9, 9) with radius 4.4.
		shaper.circle(center.x + radius - shineDif, center.y + radius
				- shineDif, shineRadius);

	}

	@Override
	public void renderLine(ShapeRenderer shaper) {

		shaper.setColor(Color.WHITE);
		shaper.circle(center.x, center.y, radius);

	}

}
