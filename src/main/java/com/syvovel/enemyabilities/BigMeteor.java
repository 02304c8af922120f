package com.syvovel.enemyabilities;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * renderFilled draws nothing, and Ability's no-arg constructor leaves enemy null.
 */
public class BigMeteor extends Ability implements FilledShapeRenderable {

	
	
	
	@Override
	public void renderFilled(ShapeRenderer shaper) {
		
		
	}

}
