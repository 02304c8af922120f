/*
 * Builds a short-lived crescent slash that starts at a point, faces a target and drifts toward it
 * while fading out. The constructor aims vel at the target, then createTargetSlash lays out four
 * arcs around pos facing +x and turns them, the three hit rectangles and the far draw point to the
 * aim angle. update moves every point and rectangle by the same step and marks the punch dead
 * after 0.3 seconds, render fills the band between the outer and inner arcs, and addToStrikes
 * records each enemy once.
 */
package com.syvovel.fight;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;

public class TargetPunch {
	public int type;
	public Vector2 target = new Vector2();
	public Vector2 pos = new Vector2();
	public Vector2 vel = new Vector2();
	public Rectangle bounds1 = new Rectangle();
	public Rectangle bounds2 = new Rectangle();
	public Rectangle bounds3 = new Rectangle();
	public Array<FightPoint> drawPoints = new Array<FightPoint>();
	public Array<FightPoint> points = new Array<FightPoint>();
	/**
	 * Upper outer arc; bpoints is the upper inner arc and the arrays ending in 2 are the lower
	 * halves, all sharing one size and index order that update and render rely on.
	 */
	public Array<FightPoint> apoints = new Array<FightPoint>();
	public Array<FightPoint> bpoints = new Array<FightPoint>();
	public Array<FightPoint> apoints2 = new Array<FightPoint>();
	public Array<FightPoint> bpoints2 = new Array<FightPoint>();
	public Array<Enemy> strikes = new Array<Enemy>();
	public int numPoints = 12;
	/**
	 * The outer arc is half an ellipse with semi-axes slashEdge (64) along the aim and
	 * slashHeight/2 (48) across it; the inner one uses 48 along the aim, so the band is 16 thick
	 * at the tip and closes to nothing at the sides.
	 */
	public float slashHeight = 96;
	public float slashWidth = 16;
	public float slashEdge = 64;
	public float stateTime = 0;
	public float velocity = 12;
	public boolean dead = false;
	public float drawDist;
	
	public TargetPunch(float tempX, float tempY, Vector2 tempTarget) {
		target = tempTarget;
		pos.set(tempX, tempY);
		bounds1.setPosition(tempX, tempY);
		bounds2.setPosition(tempX, tempY);
		bounds3.setPosition(tempX, tempY);
		
		// direction towards the target
		vel.set(target.x - pos.x, target.y - pos.y);
		drawPoints.add(new FightPoint(tempX, tempY));
		drawPoints.add(new FightPoint(target.x, target.y));
		drawDist = distance(target.x, target.y);
		
		createTargetSlash();
	}
	
	public void createTargetSlash() {
		// setSlash must run first, because rotateSlash takes each point's offset from pos and
		// turns it.
		setSlash();
		rotateSlash();
	}
	
	public void setSlash() {
		bounds1.setSize(96, 96);
		bounds2.setSize(72, 72);
		bounds3.setSize(32, 32);
		
		float x;
		float y;
		// Runs numPoints + 1 times so both ends are included: i = 6 gives outer x = 32, y =
		// 48·sqrt(1 − 0.25) ≈ 41.6, and i = 12 gives x = 64, y = 0.
		for (int i = 0; i < numPoints+1; i++) {
			// points on the outer and inner half-ellipses, upper and lower
			x = i * slashEdge / numPoints;
			y = solveY(x, slashEdge);
			apoints.add(new FightPoint(pos.x + x, pos.y + y));
			x = i * (slashEdge - slashWidth) / numPoints;
			y = solveY(x, slashEdge - slashWidth);
			bpoints.add(new FightPoint(pos.x + x, pos.y + y));
			x = i * slashEdge / numPoints;
			y = solveY2(x, slashEdge);
			apoints2.add(new FightPoint(pos.x + x, pos.y + y));
			x = i * (slashEdge - slashWidth) / numPoints;
			y = solveY2(x, slashEdge - slashWidth);
			bpoints2.add(new FightPoint(pos.x + x, pos.y + y));
		}
	}
	
	// 64, 160, and 208 distance from pos
	public void rotateSlash() {
		float angle = (float) Math.toRadians(vel.angleDeg());
		float radius;
		float ta;
		
		for (int i = 0; i < apoints.size; i++) {
			// apoints
			radius = distance(apoints.get(i).x, apoints.get(i).y);
			// atan of dy/dx suffices because every point starts with dx ≥ 0; at i = 0 dx is 0, the
			// float division gives ±Infinity and atan returns ±π/2.
			ta = (float) Math.atan((apoints.get(i).y - pos.y)/((apoints.get(i).x) - pos.x));
			apoints.get(i).x = (float) (pos.x + radius * Math.sin(Math.PI/2 + angle + ta));
			apoints.get(i).y = (float) (pos.y - radius * Math.cos(Math.PI/2 + angle + ta));			

			// apoints2
			radius = distance(apoints2.get(i).x, apoints2.get(i).y);
			ta = (float) Math.atan((apoints2.get(i).y - pos.y)/((apoints2.get(i).x) - pos.x));
			apoints2.get(i).x = (float) (pos.x + radius * Math.sin(Math.PI/2 + angle + ta));
			apoints2.get(i).y = (float) (pos.y - radius * Math.cos(Math.PI/2 + angle + ta));			
			
			// bpoints
			radius = distance(bpoints.get(i).x, bpoints.get(i).y);
			ta = (float) Math.atan((bpoints.get(i).y - pos.y)/((bpoints.get(i).x) - pos.x));
			bpoints.get(i).x = (float) (pos.x + radius * Math.sin(Math.PI/2 + angle + ta));
			bpoints.get(i).y = (float) (pos.y - radius * Math.cos(Math.PI/2 + angle + ta));
			
			// bpoints2
			radius = distance(bpoints2.get(i).x, bpoints2.get(i).y);
			ta = (float) Math.atan((bpoints2.get(i).y - pos.y)/((bpoints2.get(i).x) - pos.x));
			bpoints2.get(i).x = (float) (pos.x + radius * Math.sin(Math.PI/2 + angle + ta));
			bpoints2.get(i).y = (float) (pos.y - radius * Math.cos(Math.PI/2 + angle + ta));
		}
		
		// point at radius distance => bounds
		bounds1.x = (float) (pos.x + (64 - 0) * Math.sin(Math.PI/2 + angle)) - bounds1.width/2; 
		bounds1.y = (float) (pos.y - (64 - 0) * Math.cos(Math.PI/2 + angle)) - bounds1.height/2;
		
		bounds2.x = (float) (pos.x + (64 + 96) * Math.sin(Math.PI/2 + angle)) - bounds2.width/2; 
		bounds2.y = (float) (pos.y - (64 + 96) * Math.cos(Math.PI/2 + angle)) - bounds2.height/2;
		
		bounds3.x = (float) (pos.x + (64 + 144) * Math.sin(Math.PI/2 + angle)) - bounds3.width/2; 
		bounds3.y = (float) (pos.y - (64 + 144) * Math.cos(Math.PI/2 + angle)) - bounds3.height/2;
		
		drawPoints.get(1).x = (float) (pos.x + drawDist * Math.sin(Math.PI/2 + angle));
		drawPoints.get(1).y = (float) (pos.y - drawDist * Math.cos(Math.PI/2 + angle));
	}
	
	public float distance(float tx, float ty) {
		return (float) (Math.sqrt((Math.pow(tx - pos.x, 2) + Math.pow(ty - pos.y, 2))));
	}
	
	/**
	 * Solves x²/width² + y²/(slashHeight/2)² = 1 for the non-negative y; solveY2 returns the
	 * negative root.
	 */
	public float solveY(float x, float width) {
		float a = 1 - ((float) (x*x / (Math.pow(width, 2))));
		float b = (float) (a * Math.pow(slashHeight/2, 2));
		return (float) (Math.sqrt(b));
	}
	
	public float solveY2(float x, float width) {
		float a = 1 - ((float) (x*x / (Math.pow(width, 2))));
		float b = (float) (a * Math.pow(slashHeight/2, 2));
		return (float) (Math.sqrt(b) * -1);
	}
	
	public boolean addToStrikes(Enemy enemy) {
		// Compares by reference and appends only when absent, returning true just on an enemy's
		// first contact with this punch.
		boolean valid = true;
		for (int i = 0; i < strikes.size; i++) {
			if (enemy == strikes.get(i)) valid = false;
		}
		if (valid) {
			strikes.add(enemy);
		}
		return valid;
	}
	
	public void update(float delta) {
		// Renormalising every frame keeps vel at 12 units per second whatever the target distance;
		// it needs a non-zero vel.
		vel.scl((1 / (float) (Math.sqrt(vel.x * vel.x + vel.y * vel.y))));
		vel.scl(velocity);
		pos.x += vel.x * delta;
		pos.y += vel.y * delta;
		bounds1.x += vel.x * delta;
		bounds1.y += vel.y * delta;
		bounds2.x += vel.x * delta;
		bounds2.y += vel.y * delta;
		bounds3.x += vel.x * delta;
		bounds3.y += vel.y * delta;		
		stateTime += delta;
		
		// At speed 12 the slash drifts about 3.6 units over its 0.3 second life.
		if (stateTime > .3f) dead = true;
		
		for (int i = 0; i < apoints.size; i++) {
			apoints.get(i).x += vel.x * delta;
			bpoints.get(i).x += vel.x * delta;
			apoints2.get(i).x += vel.x * delta;
			bpoints2.get(i).x += vel.x * delta;
			apoints.get(i).y += vel.y * delta;
			bpoints.get(i).y += vel.y * delta;
			apoints2.get(i).y += vel.y * delta;
			bpoints2.get(i).y += vel.y * delta;
		}
	}
	
	public void render(ShapeRenderer shaper) {
		// Alpha starts at 0.5 and reaches 0 at stateTime 0.15.
		shaper.setColor(.75f, .85f, .95f, .5f - 10f/3f*stateTime);
		for (int i = 0; i < apoints.size; i++) {
			// Two triangles join point i to i + 1 between outer and inner arcs for each half; 13
			// points per arc give 12 segments and 48 triangles.
			if (i+1 < apoints.size) {
				shaper.triangle(apoints.get(i).x, apoints.get(i).y, apoints.get(i + 1).x, apoints.get(i + 1).y, bpoints.get(i + 1).x, bpoints.get(i + 1).y);
				shaper.triangle(bpoints.get(i).x, bpoints.get(i).y, bpoints.get(i + 1).x, bpoints.get(i + 1).y, apoints.get(i).x, apoints.get(i).y);
				shaper.triangle(apoints2.get(i).x, apoints2.get(i).y, apoints2.get(i + 1).x, apoints2.get(i + 1).y, bpoints2.get(i + 1).x, bpoints2.get(i + 1).y);
				shaper.triangle(bpoints2.get(i).x, bpoints2.get(i).y, bpoints2.get(i + 1).x, bpoints2.get(i + 1).y, apoints2.get(i).x, apoints2.get(i).y);
			}
		}
	}
}
