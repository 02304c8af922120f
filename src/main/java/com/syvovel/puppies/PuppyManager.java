/*
 * Runs the rescue mode. init activates it only when GameStateMaster's mode is RESCUE, loads the
 * art and tints the puppies. Each update then settles the dog and any unfollowed puppies through
 * the goal lander, turns puppies the hero touches into followers, and moves followers along the
 * hero's shadow trail at a per-puppy delay. Once every puppy follows and the hero touches the dog,
 * it plays the fanfare, flags the stopwatch win, and after more than 3 further seconds sets
 * levelComplete. Drawing happens inside update, so nothing is drawn while inactive or after the
 * win; dog must be assigned before an active update.
 */
package com.syvovel.puppies;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.syvovel.hero.Hero;
import com.syvovel.hero.HeroPoint;
import com.syvovel.play.PlayScreen;
import com.syvovel.progress.GameStateMaster;

public class PuppyManager {
	public PlayScreen playScreen;
	
	public Array<Puppy> puppies;
	public Puppy pup;
	public Dog dog;
	public boolean active;
	public PuppiesRenderer pupArt;
	public int numPups;
	
	public Array<HeroPoint> points;
	public Hero hero;
	
	private int followingPups;
			
	private boolean winTriggered;	
	private float winTime;
	
	
	public PuppyManager(PlayScreen playScreen) {
		active = false;
		numPups = 0;
		followingPups = 0;
		winTriggered = false;
		winTime = 0.0f;
		
		this.playScreen = playScreen;
		pupArt = new PuppiesRenderer(this);
		puppies = new Array<Puppy>();
	}
	
	public void init() {
		if(GameStateMaster.mode == GameStateMaster.RESCUE) {
			active = true;
		}
		
		if(active) {			
			pupArt.loadAnimations();
		}
		
		//color up the pups
		Color base = new Color(0.82f, 0.70f, 0.54f, 1.0f);
		for(int i = 0; i < puppies.size; i++) {
			// Brightness grows with the index: puppy 0 is black, puppy 1 gets a third of the base
			// colour, and puppy 3 gets the full base (0.82, 0.70, 0.54).
			puppies.get(i).color.set(base.r * (i / 3f), base.g * (i / 3f), base.b * (i / 3f), 1f);
		}
	}
	
	public void update(float delta) {
		if(!active) return;
		
		// The count is rebuilt every frame, so the end check sees only this frame's followers.
		followingPups = 0;
		
		if(winTriggered) {
			updateWin(delta);
			return;
		}
		
		points = playScreen.hero.shadowPoints;
				
		//dog
		if(!dog.settled) {
			// Once settleBounds reports true, the dog is no longer settled again; copying bounds
			// back into pos keeps the drawn position on the rectangle.
			dog.setSettled(playScreen.goalManager.gLander.settleBounds(dog.bounds, delta));
		}
		dog.setPosToBounds();
				
		for(int i = 0; i < puppies.size; i++) {
			//if hero contacts a non following dog, set to 'following'
			hero = playScreen.hero;
			if(!puppies.get(i).following && puppies.get(i).bounds.overlaps(hero.bounds)) {
				puppies.get(i).setFollowing(true);
				numPups++;
				// Pickup order sets the trail offset: the first puppy picked up reads index 9, the
				// second 19, the third 29.
				puppies.get(i).delay = numPups * 10 - 1;
			} 
			
			//handle the not following case
			if(!puppies.get(i).following && !puppies.get(i).settled) {
				puppies.get(i).setSettled(playScreen.goalManager.gLander.settleBounds(puppies.get(i).bounds, delta));
				puppies.get(i).setPosToBounds();
			} else {
				//following pups take a delayed point from the hero's trail
				if(puppies.get(i).following) {
					followingPups++;
					
					// Followers move only when the trail holds exactly 30 points; otherwise they
					// keep their last position.
					if(points.size == 30) {
						puppies.get(i).setPosAndDir(points.get(puppies.get(i).delay).x, points.get(puppies.get(i).delay).y, points.get(puppies.get(i).delay).dir);
					}
				}
				puppies.get(i).setPosToBounds();
			}
		}
		
		
		//check end condition, when all pups following and collect dog with hero
		//if following all pups and hero touches dog, set win to true
		if(followingPups == puppies.size && hero.bounds.overlaps(dog.bounds) && !winTriggered) {
			playScreen.music.setSong("fanfare");
			playScreen.music.playNonLooping();
			playScreen.progressTracker.stopwatch.win = true;
			winTriggered = true;
		}
		
		//rendering
		pupArt.render(playScreen.batch, delta);
	}
	
	private void updateWin(float delta) {
		winTime += delta;
		// With winTime starting at 0, levelComplete is set on the first frame after 3 seconds of
		// accumulated delta.
		if(winTime > 3.00f) {
			playScreen.levelComplete = true;
		}
	}
	
	public void debug() {
		// puppies.first() needs at least one puppy in the list.
		playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
			playScreen.shaper.rect(puppies.first().bounds.x, puppies.first().bounds.y, puppies.first().bounds.width, puppies.first().bounds.height);
		playScreen.shaper.end();
	}
}
