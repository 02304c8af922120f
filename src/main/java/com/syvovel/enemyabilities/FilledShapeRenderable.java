/*
 * Lets a type draw its shapes in filled form through the ShapeRenderer passed to renderFilled.
 */
package com.syvovel.enemyabilities;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public interface FilledShapeRenderable {
	
	public void renderFilled(ShapeRenderer shaper);

}
