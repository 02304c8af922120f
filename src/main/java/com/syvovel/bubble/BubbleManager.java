/*
 * Holds the bubbles the hero fires and the enemies marked as darks, and drives both each frame.
 * While the hero's weapon is BUBBLE, update copies the enemy manager's target if acquired,
 * advances and prunes bubbles, and draws them with the target rings. It then prunes darks and only
 * after that runs collision, so darks added by a hit show from the next frame. Any other weapon
 * drops all bubbles.
 */
package com.syvovel.bubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;
import com.syvovel.hero.Weapon;
import com.syvovel.play.PlayScreen;
import com.syvovel.star.Star;

public class BubbleManager {
	public PlayScreen playScreen;
	public BubbleCollision bubbleCollision;
	public float stateTime = 0f;
	
	public OrthographicCamera cam;

	public Array<Star> flakes = new Array<Star>();
	public Array<Bubble> bubbles = new Array<Bubble>();
	
	public Array<Enemy> darks;

	public Bubble nBubble;
	
	public Enemy de;
	
	public float targetHeight, targetWidth;
	
	public boolean acquired = false;

	public Vector2 target = new Vector2();
	
	public BubbleManager(PlayScreen playScreen) {
		darks = new Array<Enemy>();
		this.playScreen = playScreen;
		this.cam = playScreen.cam;
		bubbleCollision = new BubbleCollision(playScreen,this);

	}

	
	public void createHeroNormal() {
		// Spawns at the corner of the hero's bounds, facing the hero's direction.
		nBubble = new Bubble(playScreen.hero.bounds.x, playScreen.hero.bounds.y,playScreen.hero.dir,true);
		playScreen.sound.normalq = true;
		bubbles.add(nBubble);	
	}
	
	

	public void update(float delta) {

		if (playScreen.heroMaster.heroMoveManager.weapon == Weapon.BUBBLE) {
			if (acquired) {
				target.set(playScreen.enemyManager.target);
				targetWidth = playScreen.enemyManager.targetWidth;
				targetHeight = playScreen.enemyManager.targetHeight;
				
			}

			for (int i = 0; i < bubbles.size; i++) {
				Bubble bubble = bubbles.get(i);
				bubble.update(delta);

				if (bubble.dead) {
					// i-- makes the loop revisit the slot the next bubble shifts into, so none is
					// skipped.
					bubbles.removeIndex(i--);
				}
			}
			
			render(delta);
			updateDarks();
			bubbleCollision.update();
			
		} else {
			bubbles.clear();
		}
	}

	public void setAcquired(boolean acquired) {
		this.acquired = acquired;
		
	}



	/**
	 * No batch is open here because each Bubble.render begins and ends its own.
	 */
	public void render(float delta) {
		playScreen.shaper.setProjectionMatrix(cam.combined);
		
		for (Bubble bubble : bubbles) {
			bubble.render(playScreen.shaper);
		}
		
		renderTargetCircle(delta);
	}
	
	
	public void renderStar(float delta) {
		playScreen.shaper.begin(ShapeType.Filled);
		
		for (Star star : flakes) {
			
			if (star.acquired) {
				star.updateTarget(target);
			}
			
			star.update(delta);
			star.rotate(delta);
			
			// Both star colours take c2's blue, red and green channels, passed in that order.
			star.setColorA(playScreen.cc.c2.b,playScreen.cc.c2.r,playScreen.cc.c2.g);
			star.setColorB(playScreen.cc.c2.b,playScreen.cc.c2.r,playScreen.cc.c2.g);
			star.render(playScreen.shaper);
		}

		playScreen.shaper.end();
	}



	
	public void renderTargetCircle(float delta) {
		playScreen.shaper.begin(ShapeType.Line);
		playScreen.shaper.setColor(Color.YELLOW);
		
		for(int i = 0 ; i < darks.size; i++) {
			de = darks.get(i);
			
			// Ring radius is 0.6h plus 0.1h times sin(10t), pulsing between 0.5h and 0.7h; for an
			// enemy 40 tall it swings from 20 to 28 around the centre of its bounds.
			playScreen.shaper.circle(de.bounds.x+de.bounds.width/2f,de.bounds.y+de.bounds.height/2f,(float) (de.bounds.height*3f/5f+(de.bounds.height/10f)*Math.sin(playScreen.hero.stateTime*10f)));
			
		}
		playScreen.shaper.end();
		Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
		playScreen.shaper.setColor(1f,1f,1f,0.3f);
		playScreen.shaper.begin(ShapeType.Filled);
		// Health arc: remaining health as a share of a full circle.
		for (int i = 0;i<darks.size; i++) {
			de = darks.get(i);
			
			// The arc starts at 90 degrees, straight up; health 3 of max 4 sweeps 270 degrees.
			playScreen.shaper.arc(de.bounds.x+de.bounds.width/2f,de.bounds.y+de.bounds.height/2f,(float) (de.bounds.height*3f/5f+(de.bounds.height/10f)*Math.sin(playScreen.hero.stateTime*10f)),90,(float)de.health/de.maxHealth*360f);
			
		}
		
		playScreen.shaper.end();
		Gdx.graphics.getGL20().glDisable(GL20.GL_BLEND);
	}

	public void updateDarks() { 
		
		for(int i = 0; i < darks.size; i++) {
			// Drops enemies that are dead or no longer frozen.
			if (darks.get(i).health <= 0 || !darks.get(i).frozen) {
				darks.removeIndex(i--);
			}
		}
	}
	
	public boolean addToDarks(Enemy enemy) {
		boolean valid = true;
		for (int i = 0;i<darks.size; i++) {

			// Compared by reference, so each enemy appears at most once; the return says whether
			// it was added.
			if (enemy == darks.get(i)) {
				valid = false;
			}
		}
		if (valid) darks.add(enemy);
		return valid;
	}


}
