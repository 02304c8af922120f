package com.syvovel.ribbons;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Vector2;

public class Ribbon {
	public float x;
	public float y;
	public TextureRegion img;
	
	public float scale;
	public float distance;
	
	private float start_x;
	private float start_y;
	private float remain_x;
	
	private float tileWidth;
	private float tileHeight;
	private float mapHeight;
	
	private int img_w;
	private int img_h;
	
	private float screen_w;
	private float screen_h;
	
	public Ribbon(TextureRegion img, float scale, float distance, float screen_w, float screen_h) {
		this.img = img;
		this.scale = scale;
		this.distance = distance;
		
		this.img_w = img.getRegionWidth();
		this.img_h = img.getRegionHeight();
		
		this.screen_w = screen_w;
		this.screen_h = screen_h;
	}
	
	
	public void update() {
		
	}
	
	//parallax scrolling
	public void update(SpriteBatch batch, TiledMapTileLayer collisionLayer, Vector2 pos) {
		//starting x location for drawing ribbons slightly left of current
		start_x = scale * pos.x;
		// Starts at scale * pos.x for parallax, then steps whole drawn widths right. Example: scale
		// 0.5, distance 1, pos.x 1000, img_w 300, screen_w 800 gives 500, then 800, then 1100,
		// stopping once 1100 + 300 reaches 1400.
		while(start_x + distance * img_w < pos.x + screen_w / 2) {
			start_x += distance * img_w;
		}		
		// The second copy fills the span one drawn width beside start_x, which is 800 in that
		// example.
		if(start_x + distance * img_w < pos.x + screen_w / 2) {
			remain_x = start_x + distance * img_w;
		} else {
			remain_x = start_x - distance * img_w;
		}
		
		//y scrolling based on ratio of kn.y to map height.
		
		tileHeight = collisionLayer.getTileHeight();
		// Map height in pixels: tile count times tile height.
		mapHeight = (float) collisionLayer.getHeight() * tileHeight;
		
		float offset = -img_h / 4f;
		// Higher scale follows y less. Scale 0.5 uses 0.9 * pos.y, and scale 0.8 uses 0.84 *
		// pos.y.
		float adjustment = ((1f - scale / 5f) * pos.y + offset);
		
		start_y = pos.y - (screen_h)   - (adjustment / mapHeight) * (screen_h * 0.50f); 
		
		// Each ribbon begins and ends the batch itself, so the caller's batch must not be drawing.
		batch.begin();
			// Drawn size scales by distance, not by scale.
			batch.draw(img, start_x, start_y, distance * img_w, distance * img_h);
			batch.draw(img, remain_x, start_y, distance * img_w, distance * img_h);
		batch.end();
	}
}
