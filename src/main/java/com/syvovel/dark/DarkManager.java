/*
 * Runs the dark weapon: it spawns bats beside the hero, advances and draws them, and keeps the
 * list of enemies hit by bat moons, drawing a pulsing ring and a health slice around each. update
 * does this only while the hero's weapon is DARK, in a fixed order of bat movement, drawing,
 * pruning of hit enemies and then collision, which DarkCollision checks against the bats and darks
 * held here. Switching to another weapon empties the bat list.
 */
package com.syvovel.dark;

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

public class DarkManager {
	
	public float stateTime = 0f;
	
	public Array<Star> flakes = new Array<Star>();
	public Array<Bat> bats = new Array<Bat>();
	
	public PlayScreen playScreen;
	
	public OrthographicCamera cam;
	
	public Bat nBat;
		
	public float offx, offy; 

	public boolean acquired = false;

	public Vector2 target = new Vector2();
	public Array<Enemy> darks;
	public float targetHeight, targetWidth;
	
	public DarkCollision darkCollision;
	
	public DarkManager(final PlayScreen playScreen){
		
		darks = new Array<Enemy>();
		
		this.playScreen = playScreen;
	
		cam = playScreen.cam;
		
		darkCollision = new DarkCollision(playScreen, this);
		
	}
	
	
	public void createHeroNormal(){
		
		// The bat spawns 16 units left of the hero's box when facing left, otherwise 56 units
		// right of its left edge, and 64 units above its bottom.
		offx = playScreen.hero.dir < 0 ? -16 : 56;
		offy = 64;
		
		nBat = new Bat(playScreen.hero.bounds.x + offx, playScreen.hero.bounds.y + offy,
				playScreen.hero.dir, true);
	
		playScreen.sound.normalq = true;
		
		bats.add(nBat);
		
		
		
	}
	
	public void update(float delta){
		
		
		if (playScreen.heroMaster.heroMoveManager.weapon == Weapon.DARK){
			
			if (acquired){
				
			    target.set(playScreen.enemyManager.target);
			    targetWidth = playScreen.enemyManager.targetWidth;
			    targetHeight = playScreen.enemyManager.targetHeight;
			
			}
		
			for (int i = 0; i < bats.size; i++){ 
				
				Bat bat = bats.get(i);
				bat.update(delta);
				
				// Stepping i back after a removal keeps the next bat, which shifts into slot i,
				// from being skipped.
				if (bat.dead) bats.removeIndex(i--);
				
			}
			
			// Drawing comes before collision, so a moon spent this frame is still drawn once.
			render(delta);
			
			updateDarks();
			
			darkCollision.update();
			
		} else bats.clear();
		
	}
	
	public void setAcquired(boolean acquired){
		this.acquired = acquired;
	}

	public void render(float delta){
	
		playScreen.shaper.setProjectionMatrix(cam.combined);
		
		for (Bat bat : bats){
			bat.render(playScreen.shaper);
		}
		
		renderTargetCircle(delta);
		
	}	
	
	public void renderStar(float delta){
		
		playScreen.shaper.begin(ShapeType.Filled);
		
		for (Star snow : flakes) {
			
			if (snow.acquired) snow.updateTarget(target);
			
			snow.update(delta);
			
			snow.rotate(delta);
			
			snow.setColorA(playScreen.cc.c2.b, playScreen.cc.c2.r,
					playScreen.cc.c2.g);
			snow.setColorB(playScreen.cc.c2.b, playScreen.cc.c2.r,
					playScreen.cc.c2.g);

			snow.render(playScreen.shaper);
			
		}

		playScreen.shaper.end();
		
	}
	
	public Enemy de;
	public void renderTargetCircle(float delta){
		
		playScreen.shaper.begin(ShapeType.Line);
		
		playScreen.shaper.setColor(Color.YELLOW);
		
		
		//full 
		for (int i = 0; i < darks.size; i++){
			de = darks.get(i);
			// The ring radius swings between 0.5 and 0.7 of the enemy height: for height 40 it
			// pulses from 20 to 28 units.
			playScreen.shaper.circle(de.bounds.x + de.bounds.width / 2f, de.bounds.y + de.bounds.height / 2f, 
					(float) (de.bounds.height * 3f / 5f + de.bounds.height / 10f * 
							Math.sin(playScreen.hero.stateTime * 10)) );
		}
		
		playScreen.shaper.end();
		
		Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
		playScreen.shaper.setColor(1, 1, 1, 0.30f);
		
		playScreen.shaper.begin(ShapeType.Filled);
		
		//remaining health as a pie slice
		for (int i = 0; i < darks.size; i++){
			de = darks.get(i);
			// The slice starts at 90 degrees and sweeps health/maxHealth of a full turn, so 3 of 6
			// health draws a half disc.
			playScreen.shaper.arc(de.bounds.x + de.bounds.width / 2f, de.bounds.y + de.bounds.height / 2f,
					(float) (de.bounds.height * 3f / 5f + de.bounds.height / 10f * 
							Math.sin(playScreen.hero.stateTime * 10)), 90, ((float) de.health) / ((float)de.maxHealth) * 360f);
		}
		
		playScreen.shaper.end();
		Gdx.graphics.getGL20().glDisable(GL20.GL_BLEND);
		
		
	}

	public void updateDarks(){
		
		for (int i = 0; i < darks.size; i++){
			
			// An enemy leaves the list once its health is gone or it is no longer frozen; i steps
			// back so the shifted next entry is still checked.
			if (darks.get(i).health <= 0 || !darks.get(i).frozen) darks.removeIndex(i--);
			
		}
		
	}

	/**
	 * Compares by reference and returns true only when the enemy was newly added.
	 */
	public boolean addToDarks(Enemy enemy){
		
		boolean valid = true;
		
		for (int i = 0; i < darks.size; i++){
			
			if (enemy == darks.get(i)) valid = false;
			
		}
		
		if (valid) darks.add(enemy);
		
		return valid;
		
	}
	

	
	
}
