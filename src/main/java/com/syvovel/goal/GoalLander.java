/*
 * Lets a rectangle sink onto solid tiles. Each call lowers the rectangle, works out the tile
 * columns it spans and checks the row at its bottom edge. A cell counts as solid when its tile has
 * the "basic" or "passUp" property. On a hit, the rectangle is snapped to the top of that row.
 * update does this for the goal's own bounds at 8 units per second and sets onLand. settleBounds
 * does it for any rectangle at 160 units per second and returns the result. Both methods overwrite
 * the same scratch fields on every call. The constructor reads playScreen.collisionLayer, so that
 * layer must already be loaded.
 */
package com.syvovel.goal;

import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvovel.play.PlayScreen;

public class GoalLander {
	public Rectangle bounds;
	public Array<CellPosition> collidableCells = new Array<CellPosition>();
	
	private String basic = "basic";
	private String passUp = "passUp";
	
	public GoalManager gManager;
	public PlayScreen playScreen;
	public TiledMapTileLayer collisionLayer;
	float tileWidth;
	float tileHeight;
	
	boolean yCollision;
	boolean movingRight;
	boolean movingUp;
	
	float x;
	float y;
	float width;
	float height;
	int xInt;
	int yInt;
	int x2Int;
	int y2Int;
	float x2;
	float y2;
	int[] xIntegers;
	int[] yIntegers;
	int xRange;
	int yRange;
	
	private TiledMapTile tile;
	
	public GoalLander(GoalManager gManager) {
		this.gManager = gManager;
		playScreen = gManager.playScreen;
		collisionLayer = playScreen.collisionLayer;
		
		tileWidth = collisionLayer.getTileWidth();
		tileHeight = collisionLayer.getTileHeight();
	}
	
	public void update(float delta) {
		// This is the goal's own rectangle, not a copy, so the moves below move the goal itself.
		bounds = gManager.goal.bounds;
		bounds.y += -8*delta;
		x = bounds.x;
		y = bounds.y;
		width = bounds.width;
		height = bounds.height;
		
		x2 = x + width;
		y2 = y + height;
		
		xInt = (int) (x/tileWidth);
		yInt = (int) (y/tileHeight);
		x2Int = (int) ((x2)/tileWidth);
		y2Int = (int) ((y2)/tileHeight);
		
		// Covers every column the box spans. For example, x=20, width 32 and tiles of 16 give 3
		// columns: xInt=1, then 2, and then x2Int=3 in the last slot.
		xRange = (int) Math.ceil(width/tileWidth)+1;
		yRange = (int) Math.ceil(height/tileWidth)+1;
		
		xIntegers = new int[xRange];
		yIntegers = new int[yRange];
		
		for (int i=0; i<xIntegers.length;i++) {
			xIntegers[i] = xInt+i*1;
			if (i==xIntegers.length-1) xIntegers[i] = x2Int; // last column is the right edge
		}
		
		collidableCells.clear();
		for (int i=0;i<xIntegers.length;i++) {
			// movingUp is never assigned in this class, so it stays false and only the bottom row
			// yInt is checked.
			collidableCells.add(new CellPosition(xIntegers[i], movingUp ? y2Int : yInt));
		}
		
		yCollision = false;
		for (CellPosition cell : collidableCells) {
			if (collisionLayer.getCell(cell.x, cell.y)!=null) {
					tile = collisionLayer.getCell(cell.x, cell.y).getTile();
					// Each non-empty cell overwrites the flag, so the last non-empty cell in the
					// list decides the result.
					yCollision = (tile.getProperties().containsKey(basic) || tile.getProperties().containsKey(passUp));
			}
		}
		
		if (yCollision) {
			// Snaps the box onto the top of row yInt. For example, y=37 with tiles of 16 gives
			// yInt=2 and newY=48.
			float newY = yInt * tileHeight + (tileHeight);
			bounds.y = newY;
			gManager.goal.onLand = true;
		}
	}
	
	/**
	 * The caller's rectangle is changed in place. Returns true when it has been snapped onto a
	 * tile this call, and leaves the goal's onLand untouched.
	 */
	public boolean settleBounds(Rectangle bounds, float delta){
		bounds.y += -160f*(delta);
		x = bounds.x;
		y = bounds.y;
		width = bounds.width;
		height = bounds.height;
		
		x2 = x + width;
		y2 = y + height;
		
		xInt = (int) (x/tileWidth);
		yInt = (int) (y/tileHeight);
		x2Int = (int) ((x2)/tileWidth);
		y2Int = (int) ((y2)/tileHeight);
		
		xRange = (int) Math.ceil(width/tileWidth)+1;
		yRange = (int) Math.ceil(height/tileWidth)+1;
		
		xIntegers = new int[xRange];
		yIntegers = new int[yRange];
		
		for (int i=0; i<xIntegers.length;i++) {
			xIntegers[i] = xInt+i*1;
			if (i==xIntegers.length-1) xIntegers[i] = x2Int; // last column is the right edge
		}
		
		collidableCells.clear();
		for (int i=0;i<xIntegers.length;i++) {
			collidableCells.add(new CellPosition(xIntegers[i], movingUp ? y2Int : yInt));
		}
		
		yCollision = false;
		for (CellPosition cell : collidableCells) {
			if (collisionLayer.getCell(cell.x, cell.y)!=null) {
					tile = collisionLayer.getCell(cell.x, cell.y).getTile();
					yCollision = (tile.getProperties().containsKey(basic) || tile.getProperties().containsKey(passUp));
			}
		}
		
		if (yCollision){
			float newY = yInt * tileHeight + (tileHeight);
			bounds.y = newY;
			
		}
		return yCollision;
	}
	
	private class CellPosition {
		public int x;
		public int y;
		
		public CellPosition(int x, int y) {
			this.x = x;
			this.y = y;
		}
	}
}
