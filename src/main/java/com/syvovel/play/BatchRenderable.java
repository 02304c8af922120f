/*
 * Contract for objects that draw themselves with a caller-supplied SpriteBatch.
 */
package com.syvovel.play;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface BatchRenderable {
    public void render(SpriteBatch batch);
}
