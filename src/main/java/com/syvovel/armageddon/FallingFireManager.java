package com.syvovel.armageddon;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.syvovel.fire.FireCollision;
import com.syvovel.fire.Meteor;
import com.syvovel.play.PlayScreen;
import com.syvovel.robobot.World;

/**
 * Drops meteors along a target point that sweeps across the screen around the hero. Existing
 * meteors keep updating after deactivation until all are gone.
 */
public class FallingFireManager {

	public Array<Meteor> meteors = new Array<Meteor>();
	public float createTime = 0.2f;
	public float astateTime = 0f;
	public float time = 0f;
	public boolean active = false;
	private float alength;
	private float ax = 0;
	private float ay = 0;
	private float avel = World.scrWd / 5f;
	private float adir = 1f;
	private int numCreateMeteors = 2;
	
	public PlayScreen playScreen;
	public FireCollision fireCollision;
	public float cenx, ceny;
	
	public FallingFireManager(PlayScreen playScreen) {
		this.playScreen = playScreen;
		fireCollision = new FireCollision(this.playScreen);
		cenx = playScreen.hero.centerX();
		ceny = playScreen.hero.centerY();
	}
	
	public void update(float delta) {
		if (!active && meteors.size == 0) {//if not active and there are no more meteors, reset the sweep
			alength = 0;
			astateTime = 0f;
		} else {
			// The sweep reverses by running astateTime backward, so alength retraces its path
			// instead of jumping back.
			astateTime += adir * delta;
			if (active) {
				time += delta;
			}
			// time grows only while active, so no new meteors spawn once inactive. With createTime
			// 0.2, two meteors appear about every 0.2 seconds.
			if (time > createTime) {
				time = 0f;
				meteorEvent();//create meteors
			}

			updateTargets(delta);//update ax, ay values

			meteorUpdate(delta);
		}
	}
	
	//creates meteors around the current target point
	public void meteorEvent() {
		for (int i = 0; i < numCreateMeteors; i++) {
			// x is ax plus a random offset in [-25, 25).
			meteors.add(new Meteor((float) (ax + Math.random() * 50f - 25f), ay, (float) (World.scrHt + (Math.random() * World.scrHt / 2f))));
		}
	}
	
	public void activate() {
		active = true;
	}
	
	//update all the meteors on the screen
	public void meteorUpdate(float delta) {
		// Blending and the shaper are started once for the whole batch, so render() must only run
		// between begin and end.
		World.blend();
		playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
		for (int i = 0; i < meteors.size; i++) {
			Meteor meteor = meteors.get(i);
			meteor.update(delta);//update
			fireCollision.testEnemy(meteor);//checks for collisions with enemies
			render(meteor);//render
			//the meteors disappear once they reach the bottom of the view
			if (meteor.bounds.y < playScreen.mapRenderer.getViewBounds().y) {
				meteor.dying = true;
			}
			if (meteor.dead) meteors.removeIndex(i--);
		}
		playScreen.shaper.end();
		World.unblend();
	}
	
	public void render(Meteor meteor) {
		meteor.render(playScreen.shaper);
	}

	//ax, ay follow the hero and sweep back and forth across the screen width
	public void updateTargets(float delta) {
		cenx = playScreen.hero.centerX();
		ceny = playScreen.hero.centerY();
		
		alength = avel * astateTime;
		// avel is scrWd / 5, so each sweep takes about 5 seconds. The adir checks stop a repeat
		// flip on later frames past the bound.
		if (alength > World.scrWd && adir == 1f) adir *= -1f;
		if (alength < 0 && adir == -1f) adir *= -1f;
		
		// ax spans the hero-centred screen from its left edge to its right edge, and ay sits at
		// its bottom edge.
		ax = cenx - (World.scrWd / 2f) + alength;
		ay = ceny - (World.scrHt / 2f);
	}
	
}
