/*
 * Moves a platform along a polyline and carries the hero on it. Each update advances the
 * PolylineControl, copies its fix point and location, tests the hero, then re-centres the inner
 * rectangle. On overlap, the hero is attached and the control's fix is set to the hero's x and the
 * platform's top edge. While attached, the hero snaps to the fix on whichever axes are flagged.
 * The hero must be set before update runs, and update needs the Polyline constructor, since the
 * empty one leaves the control null.
 */
package com.syvovel.platforms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polyline;
import com.badlogic.gdx.math.Rectangle;
import com.syvovel.enemyabilities.FilledShapeRenderable;
import com.syvovel.enemyabilities.LineShapeRenderable;
import com.syvovel.environmental.EnvironmentalEntity;
import com.syvovel.environmental.HeroCollidable;
import com.syvovel.hero.Hero;
import com.syvovel.knight.KnightPoint;

public class Platform extends EnvironmentalEntity implements HeroCollidable, FilledShapeRenderable, LineShapeRenderable {

	public Hero hero;
	public float pauseDuration;
	public float width, height;
	public boolean pause;
	public float stateTime = 0;
	public KnightPoint fix = new KnightPoint();
	/**
	 * Inner rectangle, 50x14 inside the 60x24 bounds; it is only drawn and plays no part in
	 * collision.
	 */
	private Rectangle sub = new Rectangle();
	
	private PolylineControl plc;
	public Controllable controllable;
	public boolean returning = false, thisPlatform = false;
	
	public Platform(){
	}
	public Platform(Polyline l){
		plc = new PolylineControl(l);
		bounds.width = 60; bounds.height = 24;
		sub.width = 50; sub.height = 14;
	}
	
	@Override
	public void update(float delta){
		// The fix is copied before the collision test, so an attached hero snaps to the point
		// moved this frame.
		plc.control(delta);
		fix.set(plc.getFix().x, plc.getFix().y);
		this.bounds.setPosition(plc.getLocation().x, plc.getLocation().y);
		
		testHeroCollision();
		
		// Centres sub in bounds: (60-50)/2 = 5 and (24-14)/2 = 5, so sub sits 5 units inside on
		// each side.
		float xdif = (this.bounds.width - this.sub.width)/2,
			  ydif = (this.bounds.height - this.sub.height)/2;
		this.sub.setPosition(this.bounds.x + xdif, this.bounds.y+ydif);
	}

	@Override public int getHeroState() {return 0;}
	
	@Override public void setHero(Hero hero){this.hero = hero;}

	@Override
	public void testHeroCollision() {
		
		// if hero is on this platform, keep it attached while it still stands on it
		if(hero.platform == this){
			checkOnPlatform();
			if(hero.xfix){
				if(hero.state != Hero.DEAD &&
					hero.state != Hero.STUN)
				{
					hero.state = Hero.IDLE;
				}
				{
					hero.bounds.x = fix.x; 
					hero.pos.x = fix.x;
				}
			}
			else{
				if(hero.state != Hero.DEAD && hero.state != Hero.STUN)
				{hero.state = Hero.RUN;}
			}
			if(hero.yfix){hero.bounds.y = fix.y; hero.pos.y = fix.y; hero.vel.y = 0;}
		}
		
		// Reattaches on overlap every frame; the fix y is one unit below the top edge (y 100,
		// height 24 gives 123), and that unit keeps libGDX's strict overlaps test true on the next
		// frame.
		if(bounds.overlaps(hero.bounds)){
			hero.platform = this;
			
			hero.yfix = true;
			plc.setFix(hero.bounds.x, bounds.y + bounds.height - 1);
			
			if(hero.vel.x != 0){
				if(hero.state != Hero.STUN && hero.state != Hero.DEAD){
					hero.state = Hero.RUN;
				}
			}else{
				// xfix is set only while the hero is still, so a running hero keeps moving freely
				// along x.
				hero.xfix = true;
				if(hero.state != Hero.STUN && hero.state != Hero.DEAD){
					hero.state = Hero.IDLE;
				}
			}
		}
	}
	
	public void checkOnPlatform(){
		// On when either the left or right hero edge lies strictly inside the platform span: a
		// platform at x 100 with width 60 and a hero at x 90 with width 20 has its right edge at
		// 110, so it is on; an edge exactly at 100 or 160 counts as off.
		boolean onPlat = ( (hero.bounds.x < bounds.x + bounds.width) && (hero.bounds.x > bounds.x) ) || 
							( (hero.bounds.x + hero.bounds.width < bounds.x + bounds.width) && (hero.bounds.x + hero.bounds.width > bounds.x) );

		if(!onPlat){hero.platform = null; hero.yfix = false; hero.xfix = false;}
	}
	
	@Override
	public void renderFilled(ShapeRenderer shaper) {
		shaper.setColor(Color.GRAY);
		shaper.rect(bounds.x, bounds.y, bounds.width, bounds.height);
		shaper.setColor(Color.PINK);
		// The inner rectangle turns green while the hero is attached to this platform and stays
		// pink otherwise.
		if(this.hero.platform == this){shaper.setColor(Color.GREEN);}
		shaper.rect(sub.x,sub.y, sub.width, sub.height);
	}

	@Override
	public void renderLine(ShapeRenderer shaper) {
		shaper.setColor(Color.BLACK);
		shaper.rect(bounds.x, bounds.y, bounds.width, bounds.height);
		shaper.rect(sub.x,sub.y, sub.width, sub.height);
	}
	
	
	
}
