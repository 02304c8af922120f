/*
 * Builds the parallax background layers and draws them in list order each frame. The first
 * constructor only stores the screen size and leaves the list empty. The second makes two layers
 * from one image: scale 0.5 drawn at half size and scale 0.8 at full size. The third gives each
 * image its own layer at full size. The tinted update draws only the first two layers and does not
 * use c1.
 */
package com.syvovel.ribbons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class RibbonManager {
	public Array<Ribbon> ribbons;
	
	private TextureRegion img;

	float scrW;
	float scrH;
	
	public RibbonManager(float scrW, float scrH) {
		ribbons = new Array<Ribbon>();
		
		this.scrW = scrW;
		this.scrH = scrH;
	
	}
	
	public RibbonManager(TextureRegion img, float scrW, float scrH) {
		ribbons = new Array<Ribbon>();
		
		this.img = img;
		
		ribbons.add(new Ribbon(img, 0.50f, 0.5f, scrW, scrH));
		ribbons.add(new Ribbon(img, 0.80f, 1.0f, scrW, scrH));
	}

	public RibbonManager(Array<TextureRegion> imgs, float scrW, float scrH) {
		ribbons = new Array<Ribbon>();
		for(int i = 0; i < imgs.size; i++) {
			// Scale rises with the index, so three images get scales 0.25, 0.5 and 0.75.
			ribbons.add(new Ribbon(imgs.get(i), 0.25f * (i + 1), 1f, scrW, scrH));
		}
		
	}
	
	public void update(SpriteBatch batch, TiledMapTileLayer collisionLayer, Vector2 pos) {
		for(Ribbon r : ribbons) {
			r.update(batch, collisionLayer, pos);
		}
	}
	
	public void update(SpriteBatch batch, TiledMapTileLayer collisionLayer, Vector2 pos, Color c1, Color c2, Color c3) {
		// Needs at least two ribbons, and it leaves the batch tinted c2 afterwards.
		batch.setColor(c3);
		ribbons.get(0).update(batch, collisionLayer, pos);
		batch.setColor(c2);
		ribbons.get(1).update(batch, collisionLayer, pos);
	}
}
