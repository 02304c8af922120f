/*
 * A hero ability registered as both filled and line renderable, whose update, renderLine and
 * renderFilled bodies are all empty, so each frame call does nothing.
 */
package com.syvovel.bolt;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.syvovel.enemyabilities.FilledShapeRenderable;
import com.syvovel.enemyabilities.LineShapeRenderable;
import com.syvovel.hero.HeroAbility;

public class BoltReflectorManager extends HeroAbility implements FilledShapeRenderable, LineShapeRenderable {
	
	@Override
	public void update(float delta) {
		
	}

	@Override
	public void renderLine(ShapeRenderer shaper) {
		
	}

	@Override
	public void renderFilled(ShapeRenderer shaper) {
		
	}
	
}
