/*
 * Holds a puppy's position, collision rectangle, tint, facing and follow and settle flags. Each
 * position setter moves pos and bounds together, and setPosToBounds copies the rectangle's corner
 * back into pos after other code has moved it. A new puppy starts at the given point with a 32 by
 * 32 box, facing -1, neither settled nor following, and a zeroed colour that the manager fills in
 * later.
 */
package com.syvovel.puppies;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.syvovel.knight.KnightPoint;

public class Puppy {
	public KnightPoint pos = new KnightPoint();
	public Rectangle bounds;
	public Color color;
	
	public boolean settled;
	public boolean following;
		
	public float width, height;
	
	/**
	 * The renderer treats 1 as facing right and any other value as facing left.
	 */
	public int dir;
	
	/**
	 * Index into the hero's trail, assigned by the manager when the puppy starts following.
	 */
	public int delay;
	
	public Puppy(float x, float y) {
		bounds = new Rectangle();
		color = new Color();
		
		settled = false;
		following = false;
		
		setPos(x, y);
		width = 32f;
		height = 32f;		
		// setPos only moves the rectangle, so its size is applied here once width and height are
		// known.
		bounds.set(pos.x, pos.y, width, height);
	
		dir = -1;
	}
	
	public void setPosAndDir(float x, float y, int dir) {
		pos.x = x;
		pos.y = y;
		bounds.setPosition(x, y);
		this.dir = dir;
	}
	
	public void setPos(float x, float y) {
		pos.set(x, y);
		bounds.setPosition(x, y);
	}
	
	public void setPos(KnightPoint pos) {
		this.pos.set(pos.x, pos.y);
		bounds.setPosition(pos.x, pos.y);
	}
	
	public void setPosToBounds() {
		setPos(bounds.x, bounds.y);
	}
	
	public void setFollowing(boolean following) {
		this.following = following;
	}
	
	public void setSettled(boolean settled) {
		this.settled = settled;
	}
}
