/*
 * Orbits five colored diamonds around the hero and damages any enemy a living diamond touches, all
 * from update while active is true. Each update eases the spin toward the hero's facing, moves
 * every diamond along a 96-unit circle, runs its fade, tests it against all enemies, then renders
 * a filled pass and a line pass.
 */
package com.syvovel.royal;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;
import com.syvovel.knight.KnightPoint;
import com.syvovel.play.PlayScreen;
import com.syvovel.robobot.World;
import com.syvovel.utilities.EnemyIterator;

public class RoyalGuardManager {

	/* Manages a collection of diamonds and its collision handling with hostile entities */
	
	public Array<Diamond> diamonds;
	public Array<DiamondFragment> triangles;
	public KnightPoint heroCenter;
	public int dmg;
	public int numDiamonds;
	public float length;
	public float dir;
	public float rotatedir;
	
	private boolean overlap;
	
	public float angle;
	
	public boolean active;
	
	public PlayScreen playScreen;
	
	public EnemyIterator enit;
	public Enemy en;
	
	private float stateTime;
	private float udelta;

	/**
	 * Needs playScreen.hero already set, as its bounds give the first orbit center.
	 */
	public RoyalGuardManager(PlayScreen playScreen) {
		
		diamonds = new Array<Diamond>();
		triangles = new Array<DiamondFragment>();
		dmg = 10;
		numDiamonds = 5;
		length = 96f;
	
		dir = 1;
		rotatedir = 1;
		
		overlap = false;
		active = false;
		
		this.playScreen = playScreen;
		
		// locate knight center
		heroCenter = new KnightPoint (playScreen.hero.bounds.x + (playScreen.hero.bounds.width / 2), 
									  playScreen.hero.bounds.y + (playScreen.hero.bounds.height / 2) );
		
		initDiamonds();
		
	}
	
	/**
	 * Spaces diamonds evenly, so five gives 72° steps; these spots hold only until the first
	 * active update recomputes them.
	 */
	public void initDiamonds() {
		
		for (int i = 0; i < numDiamonds; i++) {
			
			angle = (float) (i * (2 * Math.PI) / numDiamonds);
			
			diamonds.add( new Diamond( new KnightPoint(
					(float) (heroCenter.x + (length * Math.sin(angle))),
					(float) (heroCenter.y - (length * Math.cos(angle))) ), nextColor(i)));
		}
		
	}
	
	/**
	 * Draws as well as updates, so call it where the shared shaper is not already begun; blending
	 * is on around both passes so fading diamonds show through.
	 */
	public void update(float delta) {
		
		if ( !active )  return;
		
		dir = playScreen.hero.dir;
		
		if (dir == 1) {
			rotatedir += delta * 1.5f;
			if (rotatedir > 1f) rotatedir = 1f;
		} else if (dir == -1) {
			rotatedir -= delta * 1.5f;
			if (rotatedir < -1) rotatedir = -1f;
		}
		
		udelta = delta;
		
		// stateTime grows with positive rotatedir and shrinks with negative, so the orbit slows,
		// halts and reverses when the hero turns.
		udelta *= rotatedir;
	
		stateTime += udelta;
		
		// update center
		heroCenter.x = playScreen.hero.bounds.x + (playScreen.hero.bounds.width / 2);
		heroCenter.y = playScreen.hero.bounds.y + (playScreen.hero.bounds.height / 2);
		
		World.blend();
		
		playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
		
		for (int i = 0; i < numDiamonds; i++) {
			
			// update direction
			diamonds.get(i).dir = playScreen.hero.dir;
			
			// diamond is rotating, rotate around knight
			angle = (float) ((stateTime * 2.25f) + (i * (2 * Math.PI) / numDiamonds));
			diamonds.get(i).center.x = (float) (heroCenter.x + (length * Math.cos(angle)));
			diamonds.get(i).center.y = (float) (heroCenter.y - (length * Math.sin(angle)));
			
			diamonds.get(i).update(playScreen.shaper, delta);
			
			// Only living diamonds hit; one contact kills the diamond until its revive timer runs
			// out.
			if ( diamonds.get(i).alive )
				if ( testCollision(diamonds.get(i).bounds) )
					diamonds.get(i).alive = false;
			
			diamonds.get(i).renderFilled(playScreen.shaper);
			
		}
		
		playScreen.shaper.end();
		
		playScreen.shaper.begin(ShapeRenderer.ShapeType.Line);
		
		for (int i = 0; i < numDiamonds; i++) {
			
			diamonds.get(i).renderLines(playScreen.shaper);
			
		}
		
		playScreen.shaper.end();
		
		World.unblend();
		
	}
	
	/**
	 * Checks every enemy rather than stopping at the first, so one diamond can damage several in
	 * the same frame; returns whether any overlapped.
	 */
	public boolean testCollision(Rectangle bounds) {
		overlap = false;
		enit = playScreen.enit;
		enit.initiate(playScreen.enemyManager.enemies);
		while (enit.hasNext()) {
			en = enit.getNext();
			if ( en.bounds.overlaps(bounds) ) {
				overlap = true;
				// attack registers in a different handler
				playScreen.enemyManager.enemyHitManager.enemyHit(en, dmg);
			}
		}
		return overlap;
	}
	
	/**
	 * Indices 0 to 4 get distinct colors; any other index, such as a sixth diamond, gets white.
	 */
	public Color nextColor(int i) {
		Color color = null;
		
		switch (i) {
		case 0:	color = Color.RED; break;
		case 1:	color = Color.YELLOW; break;
		case 2:	color = Color.BLUE; break;
		case 3:	color = Color.GREEN; break;
		case 4:	color = new Color(0.5f,0f,0.5f,1f); break;			// purple
		default:
			color = Color.WHITE;
		}
		
		return color;
	}
	
}
