/*
 * While the dazzle bonus is set, spawns fireworks near the hero on a 0.35-second timer and hands a
 * 300 by 300 area around each to the enemy hit manager's testSpecial with 10. It then advances and
 * culls the fireworks. When the bonus drops, the timer and all fireworks are cleared at once, so
 * done becomes true that same frame.
 */
package com.syvovel.powerups;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvovel.robobot.World;

/** Class that oversees all razzle dazzle effects and damages */

public class RazzleDazzleManager {
	public Array<Fireworks> rd = new Array<Fireworks>();
	public PowerupManager powerupManager;
	public Rectangle explosion = new Rectangle();
	public float createTime = 0.35f;
	public float stateTime = 0f;
	public boolean done = false;
	public int count = 0;
	
	public RazzleDazzleManager(PowerupManager p){
		powerupManager = p;
		explosion.width = 300;
		explosion.height = 300;
	}
	
	public void update(float delta){
		done = false;
		if(powerupManager.powers.bonuses[Powers.DAZZLE]){
			// create new razzle dazzlers
			stateTime += delta;
		}
		else{
			stateTime = 0;
			rd.clear();
		}
		if(stateTime > createTime){
			stateTime = 0;
			count ++;
			// every third burst spawns an extra one
			if(count % 3 == 0){ newDazzler(); }
			newDazzler();
			powerupManager.playScreen.sound.fireworksq = true;
		}
		// update each one
		for(int i = 0; i < rd.size; i++){
			rd.get(i).update(delta, powerupManager.playScreen.shaper);
			if(rd.get(i).dead){
				rd.removeIndex(i--);
			}
		}
		if(rd.size == 0){
			done = true;
		}
	}
	
	public void newDazzler(){
		// Each random unit value is centred to -0.5..0.5 and scaled to three quarters of the
		// screen size. It is then shifted by fixed fractions of screen height and placed relative
		// to the hero's centre. With a 480-high screen, rx gains 60 and ry gains 120 before the
		// hero offset.
		float rx = (float) Math.random();
		float ry = (float) Math.random();
		rx -= 0.5f;
		ry -= 0.5f;
		rx *= (World.scrWd * .75f);
		ry *= (World.scrHt * .75f);
		rx += 0.125f * World.scrHt;
		ry += 0.25f * World.scrHt;
		rx += powerupManager.playScreen.hero.bounds.x
				+ (powerupManager.playScreen.hero.bounds.width / 2);
		ry += powerupManager.playScreen.hero.bounds.y
				+ (powerupManager.playScreen.hero.bounds.height / 2);
		rd.add(new Fireworks(rx, ry));
		explosion.setPosition(rx - explosion.width/2, ry - explosion.height/2);
		powerupManager.playScreen.enemyManager.enemyHitManager.testSpecial(explosion, 10);
	}
	public void debugDraw(){
		powerupManager.playScreen.shaper.begin(ShapeRenderer.ShapeType.Line);
		powerupManager.playScreen.shaper.rect(explosion.x, explosion.y, explosion.width, explosion.height);
		powerupManager.playScreen.shaper.end();
	}

}
