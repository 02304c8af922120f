/*
 * Draws a bolt as seven straight segments through eight points spaced evenly from start to finish,
 * each point shifted sideways by its offset. update() draws new random offsets once more than
 * jitterTime has passed. The owner moves the ends each frame with setStart and setFinish. render()
 * must sit inside a Line pass that the caller has begun.
 */
package com.syvovel.lightning;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * A jagged bolt between two points. The points between the ends are pushed off the straight line
 * by random amounts, drawn anew every jitterTime seconds, and follow the ends as they move.
 */
public class LightningBolt {

	public Vector2 start = new Vector2();
	public Vector2 finish = new Vector2();
	/**
	 * jag() skips offsets 0 and 7, so they stay 0 and the bolt always touches both ends.
	 */
	public float[] offsets = new float[8];
	public float jitter = 12;
	public float jitterTime = 0.05f;
	public float stateTime = 0;
	public Color color = new Color(1, 1, 0.6f, 1);
	/**
	 * Scratch vectors reused by render, so drawing allocates nothing.
	 */
	private Vector2 a = new Vector2();
	private Vector2 b = new Vector2();

	public LightningBolt(float sx, float sy, float fx, float fy) {
		start.set(sx, sy);
		finish.set(fx, fy);
		jag();
	}

	public void setStart(Vector2 start) {
		this.start.set(start);
	}

	public void setFinish(Vector2 finish) {
		this.finish.set(finish);
	}

	public void update(float delta) {
		stateTime += delta;
		if (stateTime > jitterTime) {
			// stateTime is reset to 0 rather than reduced by jitterTime, so any leftover time is
			// dropped.
			stateTime = 0;
			jag();
		}
	}

	/** The ends stay on their points; the others move off the line. */
	private void jag() {
		for (int i = 1; i < offsets.length - 1; i++) {
			offsets[i] = MathUtils.random(-jitter, jitter);
		}
	}

	/** Point i of the bolt, from start (0) to finish (the last), into out. */
	private Vector2 point(int i, Vector2 out) {
		// Example: with start (0,0), finish (70,0) and i 1, t is 1/7 and the perpendicular is
		// (0,1), so the point is (10, offsets[1]).
		float t = i / (float) (offsets.length - 1);
		out.set(finish).sub(start);
		float len = out.len();
		// perpendicular unit vector times the offset
		float px = len == 0 ? 0 : -out.y / len * offsets[i], py = len == 0 ? 0 : out.x / len * offsets[i];
		return out.scl(t).add(start).add(px, py);
	}

	/** Draws inside the caller's Line pass. */
	public void render(ShapeRenderer shaper) {
		shaper.setColor(color);
		for (int i = 0; i < offsets.length - 1; i++) {
			point(i, a);
			point(i + 1, b);
			shaper.line(a.x, a.y, b.x, b.y);
		}
	}
}
