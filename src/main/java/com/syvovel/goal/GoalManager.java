/*
 * Runs the level goal each frame. The lander drops the goal until it lands, the hero's bounds are
 * tested for reaching it, and the level is marked complete 3 s after it is reached. goal must be
 * assigned and loadAnimation called before update, because both goal and anim are used there
 * without checks. The render flag is reset to true each frame and cleared by checkCollision when
 * the goal is off-screen, which skips drawing.
 */
package com.syvovel.goal;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.syvovel.play.PlayScreen;
import com.syvovel.progress.GameStateMaster;

public class GoalManager {
	public Texture t;
	public TextureRegion[] split;
	
	public GoalLander gLander;
	
	public Animation<TextureRegion> anim;
	public float stateTime = 0;
	
	public Goal goal;
	public boolean goalReached = false;
	public int length = 20;
	public float margin = 1f;
	public float scale = 8f;
	
	public PlayScreen playScreen;
	
	public boolean render = true;
	
	public GoalManager(PlayScreen playScreen) {
		this.playScreen = playScreen;
		
		gLander = new GoalLander(this);
	}
	
	public void update(float delta) {
		render = true;
		if (!goal.onLand) gLander.update(delta);
		if (goalReached) stateTime+=delta;
		// stateTime only advances after the goal is reached, and it also drives the animation
		// frame.
		if (stateTime>3f) playScreen.levelComplete = true;
		checkCollision(playScreen.hero.bounds);
		if (render) renderGoal(playScreen.batch);
	}
	
	public void checkCollision(Rectangle bounds) {
		// Outside CLASSIC mode the goal is never reached and always drawn.
		if (GameStateMaster.mode==GameStateMaster.CLASSIC) {
			if (playScreen.mapRenderer.getViewBounds().overlaps(goal.bounds)) {
				if (goal.bounds.overlaps(bounds)) {
					// Plays the fanfare and stops the stopwatch only on the first overlapping
					// frame.
					if (!goalReached) {
						playScreen.music.setSong("fanfare");
						playScreen.music.playNonLooping();
						playScreen.progressTracker.stopwatch.win = true;
					}
					goalReached = true;
				}
			} else {
				render = false;
			}
		}
	}
	
	public void renderGoal(SpriteBatch batch) {
		batch.begin();
		// Drawn 8 units (margin*scale) left of and below the bounds at 160x160. A non-looping
		// animation holds its last frame.
		batch.draw(anim.getKeyFrame(stateTime, false), goal.bounds.x-margin*scale, goal.bounds.y-margin*scale, 160, 160);
		batch.end();
	}
	
	public void loadAnimation() {
		t = playScreen.art.t;
		// Cuts the sheet into 20x20 regions and keeps the third row.
		split = TextureRegion.split(t, length, length)[2];
		if (GameStateMaster.mode!=GameStateMaster.CLASSIC) {
			anim = new Animation<TextureRegion>(1, split[17]);
		} else {
			// Five frames at 0.125 s each play in 0.625 s and end on split[17], the single frame
			// shown in other modes.
			anim = new Animation<TextureRegion>(0.125f, split[13], split[14], split[15], split[16], split[17]);
		}
	}
}
