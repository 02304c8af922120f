/*
 * Runs the hero's fighter attacks. createHeroNormal spawns a free FightPunch from the hero's top
 * centre when nothing is targeted, or else one TargetPunch toward each target. update advances the
 * punches and removes finished ones, drops dead targets, lets FistCollision deal damage, and then
 * draws the punches plus a pulsing ring and health arc around each target. FistTargets and
 * FistCollision keep a reference to this manager and work on its public lists.
 */
package com.syvovel.fight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;
import com.syvovel.hero.Hero;
import com.syvovel.play.PlayScreen;

/**
 * Hero punches and targeted enemies; updated and drawn only while hero.character is FIGHTER.
 */
public class FightManager {

	public PlayScreen playScreen;
	/**
	 * Spawn point of the latest punch, at the hero's top centre.
	 */
	public float x, y;
	/**
	 * Scratch reference reused by the loops in renderTargetCircle.
	 */
	public Enemy de;
	
	public Array<Enemy> targets = new Array<Enemy>();
	public Array<Enemy> nonTargets = new Array<Enemy>();
	public Array<FightPunch> slashes = new Array<FightPunch>();
	public Array<TargetPunch> targetSlashes = new Array<TargetPunch>();
	
	public FistTargets fistTargets;
	public FistCollision fistCollision;
	
	public FightManager(PlayScreen playScreen){
		this.playScreen = playScreen;
		fistTargets = new FistTargets(this);
		fistCollision = new FistCollision(this);
	}
	
	public void createHeroNormal(){
		x = playScreen.hero.bounds.x + (playScreen.hero.bounds.width/2f);
		y = playScreen.hero.bounds.y + playScreen.hero.bounds.height;
		// The hero's dir is used as the punch type, so -1 or 1 give a sideways slash that moves.
		if(targets.size == 0){
			slashes.add(new FightPunch(x, y, playScreen.hero.dir));
		}
		// create a TargetPunch for each target
		else{
			for(int i = 0; i < targets.size; ++i){
				// Each target receives its own TargetPunch aimed at its position.
				targetSlashes.add(new TargetPunch(x, y, targets.get(i).pos));
			}
		}
		playScreen.hero.fightAttack = true;
	}

	public void updateTargets() {
		for(int i = 0; i < targets.size; ++i){
			if(targets.get(i).health <= 0){
				// i-- keeps the index on the element that shifted into the freed slot, so no
				// target is skipped.
				targets.removeIndex(i--);
			}
		}
	}
	
	public void update(float delta){
		if(playScreen.hero.character == Hero.FIGHTER){
			fistTargets.update();
			for(int i = 0; i < slashes.size; ++i){
				slashes.get(i).update(delta);
				if(slashes.get(i).dead){
					slashes.removeIndex(i--);
				}
			}
			for(int i = 0; i < targetSlashes.size; ++i){
				targetSlashes.get(i).update(delta);
				if(targetSlashes.get(i).dead){
					targetSlashes.removeIndex(i--);
				}
			}
			// Dead targets are pruned before fistCollision runs, so only living targets can be
			// struck.
			updateTargets();
			fistCollision.update();
			// Drawing happens inside update, so nothing is drawn while the hero is not FIGHTER.
			render(delta);
		}
	}

	public void render(float delta) {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		playScreen.shaper.begin(ShapeType.Filled);
		for(int i = 0; i < slashes.size; ++i){
			slashes.get(i).render(playScreen.shaper);
		}
		for(int i = 0; i < targetSlashes.size; ++i){
			targetSlashes.get(i).render(playScreen.shaper);
		}
		playScreen.shaper.end();
		renderTargetCircle(delta);
	}

	public void renderTargetCircle(float delta) {
		playScreen.shaper.begin(ShapeType.Line);
		playScreen.shaper.setColor(Color.YELLOW);
		for(int i = 0; i < targets.size; ++i){
			de = targets.get(i);
			// The radius pulses around 3/5 of the target's height by up to a tenth of it. A target
			// 50 units high gets 30 ± 5 as hero.stateTime advances.
			playScreen.shaper.circle(
					de.bounds.x + (de.bounds.width/2f), 
					de.bounds.y + (de.bounds.height/2f), 
					(float)(de.bounds.height * 3f / 5f 
							+ (de.bounds.height/10f) * (Math.sin(playScreen.hero.stateTime * 10))));
		}
		playScreen.shaper.end();
		Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
		playScreen.shaper.setColor(1f, 1f, 1f, .3f);
		playScreen.shaper.begin(ShapeType.Filled);
		for(int i = 0; i < targets.size; ++i){
			de = targets.get(i);
			// A translucent white arc starts at 90 degrees and sweeps the health fraction of 360.
			// For example, 6 of 10 health sweeps 216 degrees.
			playScreen.shaper.arc(de.bounds.x + (de.bounds.width/2f), 
					de.bounds.y + (de.bounds.height/2f), 
					(float)(de.bounds.height * 3f / 5f 
							+ (de.bounds.height/10f) * (Math.sin(playScreen.hero.stateTime * 10))),
					90f,
					((float)de.health / (float)de.maxHealth)*360f
			);
		}
		playScreen.shaper.end();
		Gdx.graphics.getGL20().glDisable(GL20.GL_BLEND);
	}

	/**
	 * Performs the same pruning as updateTargets. Only updateTargets is called in this class.
	 */
	public void updatetargets() {
		for(int i = 0; i < targets.size; ++i){
			if(targets.get(i).health <= 0){
				targets.removeIndex(i--);
			}
		}
	}

	/**
	 * Adds enemy only if that same instance is not already a target, and returns whether it was
	 * added.
	 */
	public boolean addToTargets(Enemy enemy) {
		boolean valid = true;
		for(int i = 0; i < targets.size; ++i){
			if(enemy == targets.get(i)){
				valid = false;
			}
		}
		if(valid){
			targets.add(enemy);
		}
		return valid;
	}
	
}
