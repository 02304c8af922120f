/*
 * Draws the dog and every puppy each frame from the manager's current state, choosing a left or
 * right two-frame looping animation by each one's dir. loadAnimations must run before render,
 * because it builds all four animations from row 5 of the play screen's sheet, with a horizontally
 * flipped copy used for right-facing frames. stateTime accumulates delta, so with one-second frame
 * durations the frames alternate once per second. Puppies are drawn tinted by their own color, and
 * the batch colour is reset to white afterwards.
 */
package com.syvovel.puppies;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class PuppiesRenderer {
	public PuppyManager pupManager;
	
	
	public Puppy pup;
	public Array<Puppy> pups;
	public Dog dog;
	
	public int frameWidth = 20;
	public int frameHeight = 20;
	public Texture texture;
	public TextureRegion[] frames;
	public TextureRegion[] mirrorx;
	public TextureRegion[] mirrory;
	public TextureRegion[] mirrorxy;
	
	public Animation<TextureRegion> anim;
	public float stateTime = 0f;
	
	public Animation<TextureRegion> r_pup_still;
	public Animation<TextureRegion> l_pup_still;
	
	public Animation<TextureRegion> r_dog;
	public Animation<TextureRegion> l_dog;
	
	public PuppiesRenderer(PuppyManager pupManager) {
		this.pupManager = pupManager;
	}
	
	
	
	
	public void render(SpriteBatch batch, float delta) {
		stateTime += delta;
		// The dog and puppy list are re-read from the manager on every call, so any reassignment
		// there is picked up next frame.
		dog = pupManager.dog;
		pups = pupManager.puppies;
		
		batch.begin();
			
			//dogs
			if(dog.dir == 1) {
				anim = r_dog;
			} else {
				anim = l_dog;
			}
			// 20-pixel frames are drawn at 160 by 160, an eightfold scale.
			batch.draw(anim.getKeyFrame(stateTime, true), dog.pos.x, dog.pos.y, 160f, 160f);
						
			//pups
			for(int i = 0; i < pups.size; i++) {
				// The tint must be set before drawing, and it stays on the batch until the reset
				// after the loop.
				batch.setColor(pups.get(i).color);
				pup = pups.get(i);
				if(pup.dir == 1) {
					anim = r_pup_still;
				} else {
					anim = l_pup_still;
				}
				if(pup.dir == 1) {
					// Right-facing puppies are drawn 92 units left of their position, and both
					// facings are drawn 8 units lower.
					batch.draw(anim.getKeyFrame(stateTime, true), pup.pos.x - 92.0f, pup.pos.y - 8.0f, 160f, 160f);
				} else {
					batch.draw(anim.getKeyFrame(stateTime, true), pup.pos.x, pup.pos.y - 8.0f, 160f, 160f);
				}
			}
			batch.setColor(Color.WHITE);
			
		
			
		batch.end();
	}
	
	
	public void loadAnimations() {

		texture = pupManager.playScreen.art.t;
		
		frames = TextureRegion.split(texture, frameWidth, frameHeight)[5];
		// split is called a second time so that mirrorx holds separate region objects; flipping
		// them leaves frames unflipped for the left-facing animations.
		mirrorx = TextureRegion.split(texture, frameWidth, frameHeight)[5];
		for(TextureRegion f : mirrorx) {
			f.flip(true, false);
		}
		
		// Columns 0 and 1 of the row are the puppy frames and columns 2 and 3 are the dog frames,
		// each shown for 1 second.
		r_pup_still = new Animation<TextureRegion>(1f, mirrorx[0], mirrorx[1]);
		l_pup_still = new Animation<TextureRegion>(1f, frames[0], frames[1]);
		r_dog = new Animation<TextureRegion>(1f, mirrorx[2], mirrorx[3]);
		l_dog = new Animation<TextureRegion>(1f, frames[2], frames[3]);
	}
}
