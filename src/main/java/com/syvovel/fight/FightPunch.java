/*
 * A crescent slash effect. createType sets the hitbox size and the direction from the type code.
 * setSlash then samples four half-ellipse edges outward from pos. update slides every point
 * horizontally at velocity times dir and marks the slash dead after .3 seconds. render fills the
 * band between each outer and inner edge with grey triangles that fade out over that lifetime.
 */
package com.syvovel.fight;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class FightPunch {

	public Vector2 pos = new Vector2();
	public Vector2 vel = new Vector2();
	public Rectangle bounds = new Rectangle();
	/**
	 * Copy of the aim point, set only by the target constructor.
	 */
	public Vector2 target;
	public Array<FightPoint> points = new Array<FightPoint>();
	public Array<FightPoint> apoints = new Array<FightPoint>();
	public Array<FightPoint> bpoints = new Array<FightPoint>();
	public Array<FightPoint> apoints2 = new Array<FightPoint>();
	public Array<FightPoint> bpoints2 = new Array<FightPoint>();

	/**
	 * numPoints segments need numPoints + 1 samples on each edge.
	 */
	public int dir, numPoints = 12;
	/**
	 * slashEdge is the outer half-width of the crescent and slashEdge - slashWidth (168) the inner
	 * one. slashHeight is the full height of each ellipse.
	 */
	public float	slashHeight = 128f, 
					slashWidth = 56f, 
					slashEdge = 224f, 
					stateTime = 0, 
					velocity = 512f;
	public boolean dead = false;
	public int type;

	/**
	 * createType sets dir for type -1 or 1; for any other type dir stays 0 and the slash neither
	 * moves nor mirrors.
	 */
	public FightPunch(float x, float y, int type){
		this.type = type;
		pos.set(x, y);
		bounds.setPosition(x, y);
		createType();
	}
	
	/**
	 * Copies target, so later changes to the caller's vector do not move this slash.
	 */
	public FightPunch(float x, float y, Vector2 target){
		this.target = new Vector2(target);
		pos.set(x, y);
		bounds.setPosition(x, y);
		createTargetSlash();
	}
	
	public void createTargetSlash(){
		
	} 
	
	public void createType() {
		// Types -1 and 1 give a 320 by 64 box to the left or right of pos. Type 0 gives a 64 by
		// 320 box above pos, and type 2 the same box below it. Type 4 gives a box to the right
		// with dir 0. Any other value leaves bounds empty, and setSlash still runs.
		switch(type){
		case -1:{
			bounds.width = 320f;
			bounds.height = 64f;
			bounds.x -= bounds.width;
			dir = -1;
			break;
		}
		case 0:{
			bounds.width = 64f;
			bounds.height = 320f;
			break;
		}
		case 1:{
			bounds.width = 320f;
			bounds.height = 64f;
			dir = 1;
			break;
		}
		case 2:{
			bounds.width = 64f;
			bounds.height = 320f;
			bounds.y -= bounds.height;
			break;
		}
		case 4:{
			bounds.width = 320f;
			bounds.height = 64f;
			
			break;
		}
		}
		setSlash();
	}
	
	public void setSlash(){
		for(int i = 0; i < (numPoints + 1); ++i){
			// x is sampled evenly from 0 to the ellipse half-width and then mirrored by dir. For i
			// = 6 this gives 112 on the outer edge and 84 on the inner one. With dir 0 every point
			// falls on pos.x.
			float x = (i * slashEdge) / (float)numPoints;
			float y = solveY(x, slashEdge);
			x *= dir;
			apoints.add(new FightPoint(pos.x + x, pos.y + y));
			x = (i * (slashEdge - slashWidth)) / (float)numPoints;
			y = solveY(x, slashEdge - slashWidth);
			x *= dir;
			bpoints.add(new FightPoint(pos.x + x, pos.y + y));
			x = (i * slashEdge) / (float)numPoints;
			y = solveY2(x, slashEdge);
			x *= dir;
			apoints2.add(new FightPoint(pos.x + x, pos.y + y));
			x = (i * (slashEdge - slashWidth)) / (float)numPoints;
			y = solveY2(x, slashEdge - slashWidth);
			x *= dir;
			bpoints2.add(new FightPoint(pos.x + x, pos.y + y));
		}
	}

	/**
	 * Upper half of an ellipse with semi-axes width and slashHeight/2, so y = 64·sqrt(1 -
	 * x²/width²). At x = 112 and width 224 this is about 55.4, and at x = width it is 0.
	 */
	public float solveY(float x, float width){
		float xSquare = x*x;
		float xSide = (float) ((xSquare) / Math.pow(width, 2));
		float oneMinusXSide = 1f - xSide;
		float ySquare = (float) (oneMinusXSide * Math.pow(slashHeight/2f, 2));
		return (float) Math.sqrt(ySquare);
	}
	
	/**
	 * Same curve negated, giving the lower half of the crescent below pos.y.
	 */
	public float solveY2(float x, float width){
		float xSquare = x*x;
		float xSide = (float) ((xSquare) / Math.pow(width, 2));
		float oneMinusXSide = 1f - xSide;
		float ySquare = (float) (oneMinusXSide * Math.pow(slashHeight/2f, 2));
		return -1 * (float) Math.sqrt(ySquare);
	}
	
	public void update(float delta){
		// With dir 1 or -1 the points move at 512 units per second, and with dir 0 they stay
		// still.
		vel.x = velocity * dir;
		stateTime += delta;
		// Marking dead lets FightManager remove the slash on this frame, after the points have
		// still moved once.
		if(stateTime > .3f){
			dead = true;
		}
		for(int i = 0; i < apoints.size; ++i){
			apoints.get(i).x += vel.x * delta;
			bpoints.get(i).x += vel.x * delta;
			apoints2.get(i).x += vel.x * delta;
			bpoints2.get(i).x += vel.x * delta;
		}
	}

	public void render(ShapeRenderer shaper) {
		// Alpha falls from 1 at stateTime 0 to 0 at .3, matching the lifetime. At .15 it is .5.
		shaper.setColor(.75f, .75f, .75f, 1f - (stateTime * (10f/3f)));
		// Each segment between samples i and i+1 is filled by two triangles per half, joining the
		// outer points a with the inner points b.
		for(int i = 0; i < apoints.size; ++i){
			if(i + 1 < apoints.size){
				shaper.triangle(
						apoints.get(i).x, 
						apoints.get(i).y, 
						apoints.get(i + 1).x, 
						apoints.get(i + 1).y, 
						bpoints.get(i + 1).x, 
						bpoints.get(i + 1).y);
				shaper.triangle(
						bpoints.get(i).x, 
						bpoints.get(i).y, 
						bpoints.get(i + 1).x, 
						bpoints.get(i + 1).y, 
						apoints.get(i).x, 
						apoints.get(i).y);
				shaper.triangle(
						apoints2.get(i).x, 
						apoints2.get(i).y, 
						apoints2.get(i + 1).x, 
						apoints2.get(i + 1).y, 
						bpoints2.get(i + 1).x, 
						bpoints2.get(i + 1).y);
				shaper.triangle(
						bpoints2.get(i).x, 
						bpoints2.get(i).y, 
						bpoints2.get(i + 1).x, 
						bpoints2.get(i + 1).y, 
						apoints2.get(i).x, 
						apoints2.get(i).y);
			}
		}
	}
	
}
