/*
 * Draws and moves a cross-shaped marker that swings left and right around a center point along a
 * sine curve, leaving a fading trail of earlier positions. Each frame a caller sets the center
 * with setCenter, update advances time, moves bounds and records the trail, and render draws the
 * trail, body and bars with a ShapeRenderer that must already be begun. hitEnemies holds enemies
 * this cross has already struck; DoubleCrossManager fills it and update empties it every grace
 * period.
 */
package com.syvovel.doublecross;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.effects.TriColorChanger;
import com.syvovel.enemies.Enemy;
import com.syvovel.knight.KnightPoint;

public class Cross {

	public static final int ALT = 1;
	public static final int NORMAL = 0;
	
	/**
	 * Trail of recent positions with the newest at index 0; update caps it at seven entries.
	 */
	public Array<KnightPoint> shadows = new Array<KnightPoint>();
	public int numShadows = 12;
	
	public Vector2 center = new Vector2(), pos = new Vector2();
	public float stateTime = 0;
	
	public TriColorChanger tcc = new TriColorChanger(new Color(Color.CYAN), new Color(Color.MAGENTA), new Color(Color.YELLOW));

	public Color colorA = new Color();
	public float ar, ag, ab;
	public Color colorB = new Color();
	public float br, bg, bb;
	
	public Array<Enemy> hitEnemies = new Array<Enemy>();
	public boolean hasBolt = false;
	
	public float length = 500;
	
	public boolean grace = false;
	public float gracePeriod = 0.5f;
	public float gracePeriodTimer = 0;
	
	public Rectangle bounds, hor, vert;
	public float width = 48, height = 48;
	public float top = 4, bottom = 16;
	
	public int dir, type;
	
	public boolean friendly;
	
	public Cross(float x, float y, int dir, int type, boolean friendly) {
		
		bounds = new Rectangle(x, y, width, height);
		hor = new Rectangle(x  + 4, y + height - 20, 40, 8);
		vert = new Rectangle(x + 16, y + 4, 8, 40);
		pos.set(center);
		colorA.set(0, .5f, 1, 1);
		colorB.set(1, 1, 1, 1);
		this.dir = dir;
		this.type = type;
		this.friendly = friendly;
		// A dir of -1 flips the swing so two crosses started together move in mirror image; with
		// 500 the offset runs from -500 to 500.
		length *= dir;
		
	}
	
	public void update(float delta) {
		
		stateTime += delta;
		gracePeriodTimer += delta;
		
		// Runs whether or not grace is set, so every 0.5 seconds each enemy may be struck again.
		if(gracePeriodTimer > gracePeriod) {
			hitEnemies.clear();
			grace = false;
			gracePeriodTimer = 0;
		}
		
		tcc.update(delta * 8);
		
		// Sine swing with a period of about 6.28 seconds: at stateTime pi/2 a dir 1 cross sits 500
		// right of center and a dir -1 cross 500 left.
		pos.x = (float) (center.x + (length * Math.sin(stateTime)));
		pos.y = center.y;
		
		bounds.setPosition(pos);
		
		// The new point goes to the front and the oldest is popped once there are eight, so the
		// trail keeps seven.
		shadows.insert(0, new KnightPoint(pos.x, pos.y));
		if(shadows.size > 7) {
			shadows.pop();
		}
		
	}
	
	public void render(ShapeRenderer shaper) {
		
		//move the hit box of the cross
		hor.setPosition(bounds.x + 4, bounds.y + height - 24);
		vert.setPosition(bounds.x + 20, bounds.y);
		
		for(int i = 0; i < shadows.size; i++) {
			
			// Alpha fades with age: with seven points index 0 is opaque and index 6 is about 0.14.
			shaper.setColor(0, 0, 0, 1 - ((float)i / (float)shadows.size));
			shaper.triangle(shadows.get(i).x, shadows.get(i).y + bounds.height, shadows.get(i).x + bounds.width, shadows.get(i).y + bounds.height, shadows.get(i).x + bounds.width / 2, shadows.get(i).y + bounds.height + top);
			shaper.rect(shadows.get(i).x, shadows.get(i).y, bounds.width, bounds.height);
			shaper.triangle(shadows.get(i).x, shadows.get(i).y, shadows.get(i).x + bounds.width, shadows.get(i).y, shadows.get(i).x + bounds.width / 2, shadows.get(i).y - bottom);
			
		}
		// NORMAL draws the body in c1 and bars in c2, ALT shifts each one color along, so the
		// paired crosses differ.
		if(type == NORMAL) {
			shaper.setColor(tcc.c1);
		}
		else {
			shaper.setColor(tcc.c2);
		}
		shaper.triangle(bounds.x, bounds.y + bounds.height, bounds.x + bounds.width, bounds.y + bounds.height, bounds.x + bounds.width / 2, bounds.y + bounds.height + top);
		shaper.rect(bounds.x, bounds.y, bounds.width, bounds.height);
		shaper.triangle(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y, bounds.x + bounds.width / 2, bounds.y - bottom);
		if(type == NORMAL) {
			shaper.setColor(tcc.c2);
		}
		else {
			shaper.setColor(tcc.c3);
		}
		shaper.rect(hor.x, hor.y, hor.width, hor.height);
		shaper.rect(vert.x, vert.y, vert.width, vert.height);
		
	}
	
	public void setCenter(float x, float y) {
		
		center.x = x;
		center.y = y;
		
	}
	
}
