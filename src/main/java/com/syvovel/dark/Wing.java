/*
 * Animates three points circling a moving center and keeps four square hit boxes, the moons, on
 * the center and those points. The constructor lays out a fixed triangle to measure two orbit
 * radii; each update then repositions the points around the given center from elapsed time and
 * moves the moon boxes after them. Rendering draws only moons still active, filled and then
 * outlined, relying on the main orbit's moon order: 0 for the center, 1 for a, 2 for b, 3 for c.
 */
package com.syvovel.dark;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class Wing {
	
	public Point center;
	
	public float ac_main, bc_main;
	
	public Orbit main = new Orbit(), sub = new Orbit();

	public Point mid, tip, top;
	
	public Point tipA, tipB, midA, midB, topA, topB;
	
	public float radius = 64f;
	
	public float flapTime = 2f, flapDuration = 3f, orbTime = 0f;
	public Vector2 velA = new Vector2(), velB = new Vector2();
	public Rectangle b = new Rectangle(), a = new Rectangle(), c = new Rectangle();
	
	public Wing(float x, float y){
		
		center = new Point(x,y);
		setLeftWing();
		
		// From the layout set just above, a sits about 38.5 units from c and b sits 64 units away;
		// these become the orbit radii.
		ac_main = (float) Math.sqrt(Math.pow(main.a.x - main.c.x, 2) + Math.pow(main.a.y - main.c.y, 2));
		bc_main = (float) Math.sqrt(Math.pow(main.b.x - main.c.x, 2) + Math.pow(main.b.y - main.c.y, 2));
		
		
	}
	
	public Wing(Point center){
	
		this.center = center;
	
	}
	
	public void update(float x, float y, float delta){
		
		flapTime += delta;
		orbTime += delta;
		
		if (orbTime > 0.05f) orbTime = 0f;
		
		float theta_a = (float) Math.abs(Math.atan((main.c.y - main.a.y) / (main.c.x - main.a.x)));
		float theta_b = (float) Math.abs(Math.atan((main.c.y - main.b.y) / (main.c.x - main.b.x)));
		
		//set speeds/angles
		float a_angle = (float)Math.PI / 6f, b_angle = (float)Math.PI / 5f, c_angle = (float)Math.PI / 4f;
		
		center.set(x,y);
	
		float perka = 8f, perkb = 6f, perkc = 4f; 
		
		// Point a circles center at radius ac_main, turning 4pi/3 radians per second (pi/6 times
		// 8); at the starting flapTime of 2 it sits about 33.3 units left of and 19.2 below
		// center.
		main.a.x = (float) (center.x - ac_main * Math.sin(flapTime * a_angle * perka));
		main.a.y = (float) (center.y + ac_main * Math.cos(flapTime * a_angle * perka));

		// Point b circles at radius 64, turning 6pi/5 radians per second.
		main.b.x = (float) (center.x - bc_main * Math.cos(flapTime * b_angle * perkb));
		main.b.y = (float) (center.y + bc_main * Math.sin(flapTime * b_angle * perkb));

		// Point c traces an ellipse ac_main wide and bc_main tall, turning pi radians per second.
		main.c.x = (float) (center.x - ac_main * Math.cos(flapTime * c_angle * perkc));
		main.c.y = (float) (center.y + bc_main * Math.sin(flapTime * c_angle * perkc));
					
		setRectangles();
		
	}
	
	public void render(final ShapeRenderer shaper, Color ca, Color cb, Color cc, Color cd){
		
		if (main.moons.get(1).active){ shaper.setColor(cb); shaper.circle(main.a.x, main.a.y, 16f);
			// The white highlight radius is 2/9 of the moon's radius, as with b and c.
			shaper.setColor(Color.WHITE); shaper.circle(main.a.x + 20f * 4/9f, main.a.y + 20f * 4 / 9f, 3.5555556f); }
		
		if (main.moons.get(2).active){ shaper.setColor(cc); shaper.circle(main.b.x, main.b.y, 14f);
			shaper.setColor(Color.WHITE); shaper.circle(main.b.x + 7.7777777f, main.b.y + 7.7777777f, 3.1111112f); }
			
		if (main.moons.get(3).active){ shaper.setColor(cd); shaper.circle(main.c.x, main.c.y, 12f);
			shaper.setColor(Color.WHITE); shaper.circle(main.c.x + 15f * 4/9f, main.c.y + 15f * 4 / 9f, 2.6666667f); }
		
	}				
	
	public void renderOutlines(ShapeRenderer shaper){
		
		shaper.setColor(Color.WHITE);
		
		if (main.moons.get(1).active) shaper.circle(main.a.x, main.a.y, 16f);
		if (main.moons.get(2).active) shaper.circle(main.b.x, main.b.y, 14f);
		if (main.moons.get(3).active) shaper.circle(main.c.x, main.c.y, 12f);
		
	
	}

	public void setLeftWing(){
		
		// Copies the center into new points, so later changes to center do not move c.
		main.c = new Point(center.x, center.y);
		
		main.b = new Point(main.c.x - radius, main.c.y);
		main.a = new Point(main.c.x - radius / 2f, main.c.y + radius / 3f);
		
		sub.c = new Point(main.a.x, main.a.y);
		sub.b = new Point(main.a.x, main.a.y - radius / 4f);
		sub.a = new Point(main.a.x + radius / 5f, main.a.y);
		
		velA.set(main.a.x, main.a.y); velB.set(main.b.x, main.b.y);
		
	}
	
	public void setRightWing(){
		
		// c is the center object itself here, so it moves whenever center is set, and sub.c is
		// likewise a itself.
		main.c = center;

		main.b = new Point(main.c.x - radius, main.c.y);
		main.a = new Point(main.c.x - radius / 2f, main.c.y + radius / 3f);

		sub.c = main.a;
		sub.b = new Point(main.a.x, main.a.y - radius / 4f);
		sub.a = new Point(main.a.x + radius / 5f, main.a.y);
		
	}
	
	public void setRectangles(){
		
		// Each box's lower-left corner is placed on its point, so a box covers the area above and
		// right of where its circle is drawn.
		main.moons.get(0).bounds.setPosition(center.x, center.y);
		main.moons.get(1).bounds.setPosition(main.a.x, main.a.y);
		main.moons.get(2).bounds.setPosition(main.b.x, main.b.y);
		main.moons.get(3).bounds.setPosition(main.c.x, main.c.y);
		
	}

	private class Point {
		
		float x,y;
		
		public Point(float x, float y){
			
			set(x,y);
			
		}
		
		public void set(float x, float y){
			
			this.x = x;
			this.y = y;
			
		}

		
	}
	
	public class Orbit {
	
		Point a, b, c;
		Array<Point> tail = new Array<Point>();
		Array<Rectangle> recs = new Array<Rectangle>();
		Array<Moon> moons = new Array<Moon>();
		
		/**
		 * The four box sizes are twice the drawn radii of the bat body (18), a (16), b (14) and c
		 * (12).
		 */
		Rectangle r = new Rectangle(0, 0, 36, 36);
		Rectangle ra = new Rectangle(0, 0, 32, 32);
		Rectangle rb = new Rectangle(0, 0, 28, 28);
		Rectangle rc = new Rectangle(0, 0, 24, 24);
		
		
		public Orbit(){
			
			moons.add(new Moon(r));
			moons.add(new Moon(ra));
			moons.add(new Moon(rb));
			moons.add(new Moon(rc));
			
		}
		
		public void addTail(){
			
			tail.add(new Point(a.x, a.y));
			tail.add(new Point(b.x, b.y));
			tail.add(new Point(c.x, c.y));
			
		}
		
		public void resetRecs(){
			
			recs.clear();
			recs.add(r);
			recs.add(ra);
			recs.add(rb);
			recs.add(rc);
			
		}
		
		
		
	}
	
	
	
	
	
}
