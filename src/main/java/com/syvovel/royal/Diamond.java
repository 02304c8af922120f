/*
 * Draws an eight-sided gem as two rings of triangles around a movable center, and fades it when
 * marked dead. Each frame update must run before renderFilled and renderLines, since it advances
 * the fade and revive timer, eases the turn direction and rewrites all sixteen fragments from the
 * current center.
 */
package com.syvovel.royal;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvovel.knight.KnightPoint;

public class Diamond {
	
	public float al;		// inner radius
	public float bl;		// outer radius
	
	/**
	 * Held by reference, so whoever owns this point moves the diamond by writing to it; update
	 * reads it fresh each frame.
	 */
	public KnightPoint center;
	
	public float angle;
	public float subangle;
	
	// inner points of the current fragment
	public KnightPoint a1;
	public KnightPoint a2;
	
	public Color c1;		// base color
	public Color c2;		// dimmed color
	// outer points of the current fragment
	public KnightPoint b1;
	public KnightPoint b2;
	
	public KnightPoint starta;
	public KnightPoint startb;
	
	public Rectangle bounds;
	
	public Array<DiamondFragment> inFragments;
	public Array<DiamondFragment> outFragments;
	
	public float rotateSpeed;
	public float maxSpeed;
	
	public Color color;
	
	public boolean alive;
	public float alpha;
	/**
	 * Counts down from zero while dead; the diamond revives once it passes -4, a little over four
	 * seconds.
	 */
	public float reviveTime;
	public Color c3;		// fading black, used when dead and for outlines
	
	public float rotatedir;
	public int dir;

	public float stateTime;

	public Diamond(KnightPoint center, Color baseColor) {
		
		bounds = new Rectangle();
		
		inFragments = new Array<DiamondFragment>();
		outFragments = new Array<DiamondFragment>();
		
		alpha = 1f;
		reviveTime = 0f;
		
		this.center = center;
		al = 15f;
		bl = 28f;
		rotateSpeed = MathUtils.PI;
		rotatedir = 1f;
		maxSpeed = rotateSpeed;
		stateTime = 0f;
		this.c1 = new Color(baseColor.r,baseColor.g,baseColor.b, 1f);
		c2 = new Color(baseColor.r / 1.4f,baseColor.g / 1.4f,baseColor.b / 1.4f, 1f);
		c3 = new Color(0,0,0,alpha);
		a1 = new KnightPoint(center.x, center.y + al);
		a2 = new KnightPoint(a1.x, a1.y);
		b1 = new KnightPoint(center.x, center.y + bl);
		b2 = new KnightPoint(b1.x, b1.y);
		
		starta = new KnightPoint(a1.x, a1.y);
		startb = new KnightPoint(b1.x, b1.y);
		
		bounds.setSize(28, 28);
		
		alive = true;
		
		initDiamondFragmentArrays();
	}
	
	public void initDiamondFragmentArrays() {
		for (int i = 0; i <  8; i++) {
			outFragments.add(new DiamondFragment());
			inFragments.add(new DiamondFragment());
		}
	}
	
	public void update(ShapeRenderer shaper, float udelta) {
		
		// if dead, then fade out
		if ( !alive ) {
			// Alpha drops one unit per second and is clamped at zero, so a dead diamond's fill is
			// fully transparent after one second.
			alpha -= udelta;
			reviveTime -= udelta;
		}
		
		// check and clamp
		if (alpha < 0) alpha = 0;
		if (reviveTime < -4f) {
			reviveTime = 0f;
			alpha =  1f;
			alive = true;
		}
		
		c3.set(0,0,0,alpha);
		
		// Eases rotatedir toward the target at 1.5 per second, so a swing from -1 to 1 takes about
		// 1.33 seconds.
		if (dir == 1) {
			rotatedir += udelta * 1.5f;
			if (rotatedir > 1f) rotatedir = 1f;
		} else if (dir == -1) {
			rotatedir -= udelta * 1.5f;
			if (rotatedir < -1) rotatedir = -1f;
		}
		
		udelta *= rotatedir;
		
		stateTime += udelta;
		
		starta.set(a1.x, a1.y);
		startb.set(b1.x, b1.y);
		
		bounds.setPosition(center.x-14, center.y-14);
		
		for (int i = 0 ; i < 8; i++) {
			
			// Fragment i spans the wedge from (i-1)·45° to i·45°; a point at angle θ sits at
			// center + r·(-sin θ, cos θ), so 0 is straight up and angles grow counterclockwise.
			angle = (float) (i * (Math.PI / 4));
			subangle = (float) ((i-1) * (Math.PI / 4));
			
			// For i = 0 the inner edge runs from (cx+10.6, cy+10.6) at -45° to (cx, cy+15) at 0°;
			// each triangle's third corner is the center.
			a1.x = (float) (center.x - (al * Math.sin(subangle)));
			a1.y = (float) (center.y + (al * Math.cos(subangle)));			
			b1.x = (float) (center.x - (bl * Math.sin(subangle)));
			b1.y = (float) (center.y + (bl * Math.cos(subangle)));
			a2.x = (float) (center.x - (al * Math.sin(angle)));
			a2.y = (float) (center.y + (al * Math.cos(angle)));
			b2.x = (float) (center.x - (bl * Math.sin(angle)));
			b2.y = (float) (center.y + (bl * Math.cos(angle)));

			inFragments.get(i).setPoints(a1.x, a1.y, a2.x, a2.y, center.x, center.y);
			outFragments.get(i).setPoints(b1.x, b1.y, b2.x, b2.y, center.x, center.y);

		}
		
	}
	
	public void renderFilled(ShapeRenderer shaper) {
		
		for (int i = 0; i < inFragments.size; i++) {
			
			// Outer triangles reach the center too, so drawing the brighter inner triangle second
			// leaves only a dimmed band between radius 15 and 28; a dead diamond uses the fading
			// c3 for both.
			color = alive ? c2 : c3;
			shaper.setColor(color);
			shaper.triangle(outFragments.get(i).a.x, outFragments.get(i).a.y, outFragments.get(i).b.x, outFragments.get(i).b.y, outFragments.get(i).c.x, outFragments.get(i).c.y);
			color = alive ? c1 : c3;
			shaper.setColor(color);
			shaper.triangle(inFragments.get(i).a.x, inFragments.get(i).a.y, inFragments.get(i).b.x, inFragments.get(i).b.y, inFragments.get(i).c.x, inFragments.get(i).c.y);
			
		}

	}
	
	/**
	 * Per fragment: the outer rim edge, the inner rim edge and a spoke joining them at the wedge's
	 * first corner, all in c3 so outlines fade with a dead diamond.
	 */
	public void renderLines(ShapeRenderer shaper) {
		
		for (int i = 0; i < inFragments.size; i++) {
			
			shaper.setColor(c3);
			shaper.line(outFragments.get(i).a.x, outFragments.get(i).a.y, outFragments.get(i).b.x, outFragments.get(i).b.y);
			shaper.line(inFragments.get(i).a.x, inFragments.get(i).a.y, inFragments.get(i).b.x, inFragments.get(i).b.y);
			shaper.line(outFragments.get(i).a.x, outFragments.get(i).a.y, inFragments.get(i).a.x, inFragments.get(i).a.y);

		}
		
	}
	
}
