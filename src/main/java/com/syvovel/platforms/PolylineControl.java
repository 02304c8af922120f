/*
 * Builds absolute points from the polyline's flat vertex array offset by its position, then
 * control moves location toward vertex position+dir at push units per second. A vertex counts as
 * reached once both axes have arrived at or passed it, and at either end dir flips, so the point
 * shuttles back and forth. fix moves by the same velocity, so a point placed with setFix rides
 * along. The polyline needs at least two vertices.
 */
package com.syvovel.platforms;

import com.badlogic.gdx.math.Polyline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.knight.KnightPoint;

	/** Moves a point back and forth along the vertices of a polyline. */
	public class PolylineControl implements Controllable, Fixable {
		public float		angle;
		public float		distX;
		public float		distY;

		/**
		 * position is the index of the vertex last reached; the target is always position+dir,
		 * with dir either 1 or -1.
		 */
		public int position;
		public int 					dir;
		public Array<KnightPoint> 	vertices = new Array<KnightPoint>();
		public KnightPoint 			location = new KnightPoint();
		public Vector2 				v = new Vector2(); // velocity vector
		public KnightPoint			fix = new KnightPoint();
		public float				push = 150;
		
		private boolean 			doneX = false;
		private boolean 			doneY = false;
		
		public Polyline l;
		
		public PolylineControl(Polyline l){
			this.l = l;
			int j=0;
			// Vertices come in x,y pairs: a polyline at (10,20) with [0,0,100,0] yields points
			// (10,20) and (110,20).
			for(int i=0; i<l.getVertices().length; i+=2){
				vertices.add(new KnightPoint());
				vertices.get(j).x = l.getX() + l.getVertices()[i];
				vertices.get(j).y = l.getY() + l.getVertices()[i+1];
				j++;
			}
			position = 0;
			dir = 1;
			// The sign of distX and distY picks the arrival comparison used in control.
			distX = vertices.get(position+dir).x - vertices.get(position).x;
			distY = vertices.get(position+dir).y - vertices.get(position).y;
			location.set(vertices.get(position).x, vertices.get(position).y);
			fix.set(location.x, location.y);
		}
		
		@Override
		public void control(float delta){
			doneX = false; doneY = false;
			
			v.set(vertices.get(position + dir).x, vertices.get(position+dir).y);
			// Moves along the direction to the target at push speed: with 150 and delta 0.1 that
			// is 15 units.
			v.sub(location.x, location.y).nor().scl(push);
			
			location.x += v.x*delta;
			location.y += v.y*delta;
			
			fix.x += v.x*delta;
			fix.y += v.y*delta;
			
			// snap to the next vertex once it has been reached or passed on each axis
			if(distX > 0){
				if(location.x >= vertices.get(position + dir).x){
					location.x = vertices.get(position+dir).x;
					doneX = true;
				}
			}else if(distX <= 0){
				// A zero distance falls here; the velocity on that axis is then 0, so the axis
				// counts as done at once.
				if(location.x <= vertices.get(position + dir).x){
					location.x = vertices.get(position+dir).x;
					doneX = true;
				}
			}
			
			if(distY > 0){
				if(location.y >= vertices.get(position + dir).y){
					location.y = vertices.get(position+dir).y;
					doneY = true;
				}
			}else if(distY <= 0){
				if(location.y <= vertices.get(position + dir).y){
					location.y = vertices.get(position+dir).y;
					doneY = true;
				}
			}
			
			if(doneX && doneY){
				position += dir;
				changeDir();
			}
			
			// Recomputed from the updated position, so the next frame tests against the new
			// segment.
			distX = vertices.get(position+dir).x - vertices.get(position).x;
			distY = vertices.get(position+dir).y - vertices.get(position).y;
		}
		public void changeDir(){
			// With three vertices, reaching position 2 with dir 1 makes 3 equal size and flips dir
			// to -1; reaching 0 with dir -1 gives -1 and flips it back.
			if(dir>0){if(position+dir == vertices.size){dir *= -1;}}
			else if(dir<0){if(position+dir < 0){dir *= -1;}}
			
		}

		@Override public KnightPoint getLocation() {return location;}

		@Override public void setFix(float x, float y) {fix.x = x; fix.y = y;}
		@Override public KnightPoint getFix() {return fix;}
	}
