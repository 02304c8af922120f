/*
 * Draws the menu background. The constructor scatters twelve circles over the screen with radii
 * from 24 to 96. Each update() moves and draws them in one blended Filled pass at a fixed alpha of
 * 0.25.
 */
package com.syvovel.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.syvovel.robobot.World;

/**
 * The menu's moving background: translucent circles of one colour rising up the screen. Each
 * circle is x, y and its radius (z).
 */
public class CircleMachine {

	public MenuScreen menuScreen;
	public Color color = new Color();
	public Array<Vector3> circles = new Array<Vector3>();
	public float speed = 32;

	public CircleMachine(MenuScreen menuScreen, Color color) {
		this.menuScreen = menuScreen;
		setColors(color);
		for (int i = 0; i < 12; i++) {
			circles.add(new Vector3(MathUtils.random(World.scrWd), MathUtils.random(World.scrHt), MathUtils.random(24f, 96f)));
		}
	}

	public void setColors(Color color) {
		this.color.set(color);
	}

	public void update(float delta, ShapeRenderer shaper) {
		World.blend();
		shaper.begin(ShapeRenderer.ShapeType.Filled);
		shaper.setColor(color.r, color.g, color.b, 0.25f);
		for (Vector3 c : circles) {
			// Bigger circles rise faster; one that leaves the top comes back in below the bottom.
			c.y += speed * delta * c.z / 48f;
			// Example: a circle of radius 96 rises 32 x 96 / 48 = 64 units a second, and one of
			// radius 24 only 16. A circle wraps only once its bottom edge, y minus radius, is past
			// the top.
			if (c.y - c.z > World.scrHt) {
				// A centre at -z puts the top edge on the bottom of the screen, so the circle
				// slides back into view.
				c.y = -c.z;
			}
			shaper.circle(c.x, c.y, c.z);
		}
		shaper.end();
		World.unblend();
	}
}
