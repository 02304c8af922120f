/*
 * A spring pad drawn as an orange plate on a zigzag coil. Each update first lets the GoalLander
 * settle the bounds until settleBounds reports done, and moves the plate and coil with them. While
 * springing, the coil length then follows a parabola over time until it passes maxLength. Last,
 * the hero is tested. setHero must be called before the first update, because testHeroCollision
 * reads hero directly.
 */
package com.syvovel.environmental;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemyabilities.FilledShapeRenderable;
import com.syvovel.enemyabilities.LineShapeRenderable;
import com.syvovel.goal.GoalLander;
import com.syvovel.hero.Hero;
import com.syvovel.knight.KnightPoint;

public class Spring extends EnvironmentalEntity implements 
	HeroCollidable, FilledShapeRenderable, LineShapeRenderable{

	public Hero hero;
	private enum State{STILL, SPRINGING};
	private State state;
	private Array<KnightPoint> leftPoints = new Array<KnightPoint>();
	private Array<KnightPoint> rightPoints = new Array<KnightPoint>();
	private KnightPoint top, bottom;
	private float length, interval, stateTime;
	private final int numVertices = 6;
	private final float verticeWidth = 8;
	private final float recWidth = 60f;
	private final float recHeight = 24f;
	private final float maxLength = 50f;
	/**
	 * Becomes true once settleBounds reports the bounds have landed, after which they are no
	 * longer adjusted.
	 */
	private boolean settled = false;
	private Rectangle rec;
	
	/**
	 * The coil stands 50 units tall at bounds.x + 30. With six vertices the interval is 50/7,
	 * about 7.14, so vertices sit from 7.14 to 42.9 above the bottom, and this constructor adds
	 * every height to both lists.
	 */
	public Spring(float x, float y, GoalLander gLander){
		super(x, y, gLander);
		state = State.STILL;
		top = new KnightPoint(bounds.x + 30f, bounds.y + 50f);
		bottom = new KnightPoint(bounds.x + 30f, bounds.y);
		length = top.y - bottom.y;
		interval = length / (float)(numVertices + 1);
		for(int i = 0; i < numVertices; ++i){
			leftPoints.add(new KnightPoint(
					bottom.x - verticeWidth, 
					bottom.y + ((i+1)*interval))
			);
			rightPoints.add(new KnightPoint(
					bottom.x + verticeWidth, 
					bottom.y+((i+1)*interval))
			);
		}
		// The plate's lower edge rests on the coil top, at bounds.y + length.
		rec = new Rectangle(
				bounds.x, 
				bounds.y + length, 
				recWidth, 
				recHeight);
		stateTime = 0;
	}
	
	/**
	 * Keeps r itself as bounds, so settling moves the caller's rectangle. Even indices go left and
	 * odd ones go right, which leaves three points in each list.
	 */
	public Spring(Rectangle r, GoalLander gLander){
		this.gLander = gLander;
		bounds = r;
		state = State.STILL;
		top = new KnightPoint(bounds.x + 30f, bounds.y + 50f);
		bottom = new KnightPoint(bounds.x + 30f, bounds.y);
		length = top.y - bottom.y;
		interval = length / (float)(numVertices + 1);
		for(int i = 0; i < numVertices; ++i){
			if(i%2 == 0)
				leftPoints.add(new KnightPoint(
						bottom.x - verticeWidth, 
						bottom.y + ((i+1)*interval))
				);
			else
				rightPoints.add(new KnightPoint(
						bottom.x + verticeWidth, 
						bottom.y+((i+1)*interval))
				);
		}
		rec = new Rectangle(
				bounds.x, 
				bounds.y + length, 
				recWidth, 
				recHeight);
		stateTime = 0;
	}
	
	@Override
	public int getHeroState() {
		return 0;
	}

	@Override
	public void setHero(Hero hero) {
		this.hero = hero;
	}

	@Override
	public void update(float delta) {
		// Until settleBounds returns true the bounds can shift each frame, so the plate, both coil
		// ends and the vertices are rebuilt from them.
		if(!settled){
			settled = gLander.settleBounds(bounds, delta);
			rec.setPosition(bounds.x, bounds.y + length);
			top.y = bounds.y + length;
			bottom.y = bounds.y;
			resetVertices();
		}
		if(state == State.SPRINGING){
			stateTime += delta;
			// The quarter-second offset makes the length start near calcLength(-.25) = 50, dip to
			// 25 at stateTime .25, and pass maxLength 50 just after stateTime .5, which ends the
			// bounce.
			float temp = stateTime - .25f;
			length = calcLength(temp);//20*x*20x + 25
			resetVertices();
			if(length > maxLength){
				state = State.STILL;
				stateTime = 0;
			}
			// The plate follows the new coil top so that it stays the hero's contact surface.
			rec.setPosition(bounds.x, bounds.y + length);
		}
		testHeroCollision();
	}

	/**
	 * Rebuilds the vertex lists from bottom and the current length, alternating sides. renderLine
	 * pairs the two lists by index.
	 */
	private void resetVertices() {
		leftPoints.clear();rightPoints.clear();
		top.y = length + bottom.y;
		interval = length / (float)(numVertices + 1);
		for(int i = 0; i < numVertices; ++i){
			if(i%2 == 0)
				leftPoints.add(new KnightPoint(
						bottom.x - verticeWidth, 
						bottom.y + ((i+1)*interval))
				);
			else
				rightPoints.add(new KnightPoint(
						bottom.x + verticeWidth, 
						bottom.y+((i+1)*interval))
				);
		}
	}

	/**
	 * Computes 400x² + 25, which gives 25 at x = 0 and 50 at x = ±0.25.
	 */
	private float calcLength(float x) {
		return 20 * x * (20 * x) + 25;
	}

	@Override
	public void testHeroCollision() {
		// A rising hero is ignored, so one launch is not repeated while the hero still climbs. A
		// falling or resting hero touching the plate is sent up at 900, and the spring enters
		// SPRINGING.
		if(hero.vel.y > 0){
			return;
		}
		else if(hero.bounds.overlaps(rec)){
			hero.vel.y = 900f;
			state = State.SPRINGING;
		}
	}

	@Override
	public void renderFilled(ShapeRenderer shaper) {
		shaper.setColor(Color.ORANGE);
		shaper.rect(rec.x, rec.y, rec.width, rec.height);
	}

	/**
	 * Draws the zigzag: bottom to the first left point, each left point to the right point of the
	 * same index, that right point to the next left point, and the last right point to top. Both
	 * lists must be non-empty, because first() and peek() are read.
	 */
	@Override
	public void renderLine(ShapeRenderer shaper) {
		shaper.setColor(Color.BLACK);
		shaper.rect(rec.x, rec.y, rec.width, rec.height);
		shaper.line(
				bottom.x, 
				bottom.y, 
				leftPoints.first().x, 
				leftPoints.first().y); // bottom to first left point
		for(int i = 0; i < leftPoints.size; ++i){
			shaper.line(
					leftPoints.get(i).x, // point on left
					leftPoints.get(i).y, 
					rightPoints.get(i).x, // point on right
					rightPoints.get(i).y);
			if(i+1 < leftPoints.size){
				shaper.line(
						leftPoints.get(i + 1).x, // left point
						leftPoints.get(i + 1).y,
						rightPoints.get(i).x, // right  point
						rightPoints.get(i).y);
			}
		}
		shaper.line(rightPoints.peek().x, rightPoints.peek().y, top.x, top.y);
	}
}
