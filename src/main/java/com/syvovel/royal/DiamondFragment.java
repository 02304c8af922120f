/*
 * One triangle given by three corner points, which can be moved in place or drawn filled in a
 * color.
 */
package com.syvovel.royal;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.syvovel.knight.KnightPoint;

public class DiamondFragment {
	
	public KnightPoint a;
	public KnightPoint b;
	public KnightPoint c;
	
	public DiamondFragment() {

		a = new KnightPoint();
		b = new KnightPoint();
		c = new KnightPoint();

	}
	
	/**
	 * Adopts the caller's points rather than copying them, so the float setPoints later writes
	 * into those shared objects.
	 */
	public DiamondFragment(KnightPoint a, KnightPoint b, KnightPoint c) {
		setPoints(a,b,c);
	}
	
	/**
	 * Overwrites coordinates inside the existing points, so a, b and c must already be set.
	 */
	public void setPoints(float ax, float ay, float bx, float by, float cx, float cy) {
		this.a.x = ax;
		this.a.y = ay;
		this.b.x = bx;
		this.b.y = by;
		this.c.x = cx;
		this.c.y = cy;
	}
	
	public void setPoints(KnightPoint a, KnightPoint b, KnightPoint c) {
		this.a = a;
		this.b = b;
		this.c = c;
	}
	
	public void render(ShapeRenderer shaper, Color  color) {
		shaper.setColor(color);
		shaper.triangle(a.x, a.y, b.x, b.y, c.x, c.y);
	}
	
}
