/*
 * Moves three moons around a moving centre, with a fourth moon on the centre, and keeps their hit
 * boxes in step. The first constructor lays out starting anchors with setLeftWing and measures the
 * A–C and B–C distances that serve as orbit radii. Each update puts the centre on the bubble,
 * recomputes anchors A, B and C from flapTime, then moves the rectangles. Moons 0 to 3 belong to
 * the centre and to anchors A, B and C.
 */
package com.syvovel.bubble;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class BubbleOrbit {
	
	public Point center;
	public Orbit main;
	public Orbit sub;
	
	public Point top;
	public Point mid;
	public Point tip;
	
	public Point topA;
	public Point midA;
	public Point tipA;
	
	public Point topB;
	public Point midB;
	public Point tipB;
	
	public float radius = 64f;
	
	public float flapTime = 2f;
	public float flapDuration = 3f;
	public float orbTime = 0f;
	
	public Vector2 velA = new Vector2();
	public Vector2 velB = new Vector2();
	
	public Rectangle b = new Rectangle();
	public Rectangle a = new Rectangle();
	public Rectangle c = new Rectangle();
	
	public float bc_main;
	public float ac_main;
	
	public BubbleOrbit(float x, float y) {
		center = new Point(x,y);
		main = new Orbit();
		sub = new Orbit();
		setLeftWing();
		// With radius 64, A starts 32 left of and about 21.33 above C, so ac_main is about 38.46;
		// B starts 64 left of C, so bc_main is 64.
		ac_main=(float) Math.sqrt(Math.pow(main.anchorA.x-main.anchorC.x,2)+Math.pow(main.anchorA.y-main.anchorC.y,2));
		bc_main=(float) Math.sqrt(Math.pow(main.anchorB.x-main.anchorC.x,2)+Math.pow(main.anchorB.y-main.anchorC.y,2));
	}
	
	public BubbleOrbit(Point center) {
		// Anchors stay unset and both radii stay zero here, so a wing setter must run before
		// update or render.
		this.center = center;
		main = new Orbit();
		sub = new Orbit();
	}
	
	public void update(float x, float y, float delta) {
		flapTime += delta;
		orbTime += delta;
		if (orbTime > 0.05f) {
			orbTime = 0f;
			
		}
		
		float angleA = (float) Math.abs(Math.atan((main.anchorC.y-main.anchorA.y)/(main.anchorC.x-main.anchorA.x)));
		float angleB = (float)Math.abs(Math.atan((main.anchorC.y-main.anchorB.y)/(main.anchorC.x-main.anchorB.x)));
		
		float a_angle = MathUtils.PI/6f;
		float b_angle = MathUtils.PI/5f;
		float c_angle = MathUtils.PI/4f;
		
		center.set(x,y);
		
		// Angular speeds are π/6·8, π/5·6 and π/4·4 rad/s, so A, B and C each complete a lap in
		// 1.5 s, about 1.67 s and 2 s.
		float perka = 8f;
		float perkb = 6f;
		float perkc = 4f;
		
		// Each moon circles the center at its own speed.
		main.anchorA.x = (float) (center.x-ac_main*Math.sin(flapTime*a_angle*perka));
		main.anchorA.y = (float) (center.y+ac_main*Math.cos(flapTime*a_angle*perka));	
		
		main.anchorB.x = (float) (center.x-bc_main*Math.cos(flapTime*b_angle*perkb));
		main.anchorB.y = (float) (center.y+bc_main*Math.sin(flapTime*b_angle*perkb));
		
		// C uses ac_main across and bc_main up, so it traces an ellipse about 38.46 by 64 rather
		// than a circle.
		main.anchorC.x = (float) (center.x-ac_main*Math.cos(flapTime*c_angle*perkc));
		main.anchorC.y = (float) (center.y+bc_main*Math.sin(flapTime*c_angle*perkc));
		

		// setPosition sets each rectangle's lower-left corner, so a hit box extends up and right
		// from its anchor instead of centring on it.
		setRectangles();
	
	}
	
	/**
	 * Needs an open Filled batch. Each highlight sits 5/9 of the moon's radius up and right and
	 * has 2/9 of its radius, so a 16-radius moon gets a highlight of radius about 3.56, offset
	 * about 8.89 on each axis.
	 */
	public void render(ShapeRenderer shaper, Color colorA, Color colorB, Color colorC, Color colorD){
		
		if (main.moons.get(1).active) {
			shaper.setColor(colorB);
			shaper.circle(main.anchorA.x, main.anchorA.y,16f);
			shaper.setColor(Color.WHITE);
			shaper.circle(main.anchorA.x+16f*5f/9f,main.anchorA.y+16f*5f/9f,16f*2f/9f);
		}
		
		if (main.moons.get(2).active) {
			shaper.setColor(colorC);
			shaper.circle(main.anchorB.x, main.anchorB.y,14f);
			shaper.setColor(Color.WHITE);
			shaper.circle(main.anchorB.x+14f*5f/9f,main.anchorB.y+14f*5f/9f,14f*2f/9f);
		}

		if (main.moons.get(3).active) {
			shaper.setColor(colorD);
			shaper.circle(main.anchorC.x, main.anchorC.y,12f);
			shaper.setColor(Color.WHITE);
			shaper.circle(main.anchorC.x+12f*5f/9f,main.anchorC.y+12f*5f/9f,12f*2f/9f);
		}
		
	}
	
	/**
	 * Needs an open Line batch and uses the same radii as render so outlines match the fills.
	 */
	public void renderOutlines(ShapeRenderer shaper) {
		shaper.setColor(Color.WHITE);
		if (main.moons.get(1).active) {
			shaper.circle(main.anchorA.x, main.anchorA.y,16f);
		}
		
		if (main.moons.get(2).active) {
			shaper.circle(main.anchorB.x, main.anchorB.y,14f);
		}

		if (main.moons.get(3).active) {
			shaper.circle(main.anchorC.x, main.anchorC.y,12f);
		}
		
		
	}
	
	public void setLeftWing() {
		
		main.anchorC = new Point(center.x,center.y);
		main.anchorB = new Point(main.anchorC.x-radius,main.anchorC.y);
		main.anchorA = new Point(main.anchorC.x-radius/2f,main.anchorC.y+radius/3f);
		
		sub.anchorC = new Point(main.anchorA.x,main.anchorA.y);
		sub.anchorB = new Point(main.anchorA.x,main.anchorA.y-radius/4f);
		sub.anchorA = new Point(main.anchorA.x+radius/5f,main.anchorA.y);
		
		velA.set(main.anchorA.x,main.anchorA.y);
		velB.set(main.anchorB.x,main.anchorB.y);
		
	}
	
	public void setRightWing() {
		// Unlike setLeftWing, anchorC is the centre object itself and sub.anchorC is main.anchorA,
		// so writing one moves the other.
		main.anchorC = center;
		main.anchorB = new Point(main.anchorC.x-radius,main.anchorC.y);
		main.anchorA = new Point(main.anchorC.x-radius/2f,main.anchorC.y+radius/3f);
		
		sub.anchorC = main.anchorA;
		sub.anchorB = new Point(main.anchorA.x,main.anchorA.y-radius/4f);
		sub.anchorA = new Point(main.anchorA.x+radius/5f,main.anchorA.y);
		
	}
	
	public void setRectangles() {
		main.moons.get(0).bounds.setPosition(center.x,center.y);
		main.moons.get(1).bounds.setPosition(main.anchorA.x,main.anchorA.y);
		main.moons.get(2).bounds.setPosition(main.anchorB.x,main.anchorB.y);
		main.moons.get(3).bounds.setPosition(main.anchorC.x,main.anchorC.y);
	}

	/**
	 * Moons are added as centre, A, B, C, each wrapping this orbit's own 36, 32, 28 or 24 square,
	 * so the moons' bounds and the entries resetRecs adds are the same objects.
	 */
	public class Orbit {
		
		Point anchorA;
		Point anchorB;
		Point anchorC;
		
		Array<Point> tail = new Array<Point>();
		Array<Rectangle> recs = new Array<Rectangle>();
		Array<BubbleMoon> moons = new Array<BubbleMoon>();
		
		Rectangle baseRect = new Rectangle(0,0,36,36);
		Rectangle rectA = new Rectangle(0,0,32,32);
		Rectangle rectB = new Rectangle(0,0,28,28);
		Rectangle rectC = new Rectangle(0,0,24,24);

		
		public Orbit() {
			moons.add(new BubbleMoon(baseRect));
			moons.add(new BubbleMoon(rectA));
			moons.add(new BubbleMoon(rectB));
			moons.add(new BubbleMoon(rectC));
			
		}
		
		public void addTail() {
			tail.add(new Point(anchorA.x,anchorA.y));
			tail.add(new Point(anchorB.x,anchorB.y));
			tail.add(new Point(anchorC.x,anchorC.y));
		}
		
		public void resetRecs() {
			recs.clear();
			recs.add(baseRect);
			recs.add(rectA);
			recs.add(rectB);
			recs.add(rectC);
		}
	}
	

	private class Point {
		float x;
		float y;
		
		public Point(float x, float y) {
			set(x,y);
		}
		
		public void set(float x, float y) {
			this.x = x;
			this.y = y;
		}

	}
}
