/*
 * Declares one method for drawing outlines with a ShapeRenderer.
 */
package com.syvovel.enemyabilities;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public interface LineShapeRenderable {
	public void renderLine(ShapeRenderer shaper);
}
