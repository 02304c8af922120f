/*
 * Extends Ability as a filled-shape renderable whose renderFilled draws nothing.
 */
package com.syvovel.enemyabilities;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class HyperPump extends Ability implements FilledShapeRenderable {

	@Override
	public void renderFilled(ShapeRenderer shaper) {
		
	}

}
