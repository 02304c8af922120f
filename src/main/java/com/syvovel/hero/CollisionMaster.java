/*
 * Resolves the hero against the collision tile layer in two passes each frame. The horizontal pass
 * asks the move manager for an x move and then tests the column of cells on the leading side. The
 * vertical pass asks for a y move and then tests the row above the head or under the feet. Tile
 * behaviour comes from the presence of property keys, which are gathered into a flag array; slope
 * helpers snap the hero's y onto sloped surfaces and call shared landing logic. Fields such as
 * movingUp, multipleSlopes, yCollision and died carry state between the passes and helpers.
 */
package com.syvovel.hero;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvovel.play.PlayScreen;

// This class handles collision of the hero with geometry on the collision tile layer

public class CollisionMaster {


    /**
     * Tile size in pixels, read once from the layer at construction.
     */
    float tileWidth, tileHeight;

    /**
     * Holds the same Rectangle object as hero.bounds after each pass re-reads it, so writes
     * through it move the hero's rectangle directly.
     */
    public Rectangle bounds;

    float x, y, x2, y2;
    float width, height;

    /**
     * Grid indices of the bounds corners, found by truncating division. Example: tile 32 and x 70
     * give column 2.
     */
    int xInt, yInt, x2Int, y2Int;
    int xRange, yRange;

    int[] xIntegers;
    int[] yIntegers;

    /**
     * Set by any landing in either pass, including slope landings during the horizontal pass. It
     * suppresses the fall check and is cleared at the end of testMapCollision.
     */
    boolean yCollision;

    boolean movingRight;
    boolean movingUp;

    boolean stuck;

    /**
     * Cells tested in the current pass; the list is rebuilt at the start of each pass.
     */
    public Array<CellPosition> collidableCells = new Array<CellPosition>();


    // Properties of the collided tile

    private TiledMapTile tile;

    int numberOfProperties = 17;

    /**
     * One flag per tile kind, indexed by the integer constants below; all flags are cleared before
     * each pass's scan.
     */
    boolean[] properties = new boolean[numberOfProperties];

    public boolean skipForSlope = false;
    /**
     * Set by the half-height slope helpers within a pass. Once set, lSlope2a returns early and
     * lSlope2b only lands the hero.
     */
    public boolean multipleSlopes = false;
    public boolean multipleSlopesX = false;
    public boolean multipleSlopesY = false;
    private int basicTile = 0;
    private int stickyTile = 2;
    private int acidTile = 3;
    private int upTile = 4;
    private int downTile = 5;
    private int deadlyTile = 6;
    private int vertUpTile = 7;
    private int vertDownTile = 8;
    private int hurtTile = 9;
    private int passUpTile = 10;
    private int r_sl1 = 11;
    private int l_sl1 = 12;
    private int r_sl2a = 13;
    private int l_sl2a = 14;
    private int r_sl2b = 15;
    private int l_sl2b = 16;

    /**
     * Only the presence of each key in a tile's property map is checked; its value is ignored.
     */
    private String sticky = "sticky";
    private String basic = "basic";
    private String deadly = "dead";
    private String up = "up";
    private String down = "down";
    private String acid = "acid";
    private String vertUp = "vertUp";
    private String vertDown = "vertDown";
    private String hurts = "hurts";
    private String passUp = "passUp";
	private String rsl1 = "rsl1";
	private String lsl1 = "lsl1";
	private String rsl2a = "rsl2a";
	private String lsl2a = "lsl2a";
	private String rsl2b = "rsl2b";
	private String lsl2b = "lsl2b";


    /**
     * Raised by a deadly tile in either pass, so heroHit runs at most once per call.
     */
    public boolean died = false;



    public PlayScreen playScreen;
    public Hero hero;
    public TiledMapTileLayer collisionLayer;

    /**
     * Keeps the hero and layer references taken from the play screen at this moment, so both must
     * already be set.
     */
    public CollisionMaster(PlayScreen playScreen){
        this.playScreen = playScreen;

        hero=playScreen.hero;

        collisionLayer = playScreen.collisionLayer;

        tileWidth = collisionLayer.getTileWidth();
        tileHeight = collisionLayer.getTileHeight();
    }

    public void update(ShapeRenderer shaper) {
        testMapCollision(shaper);
    }

    public void testMapCollision(ShapeRenderer shaper){

        // Cleared so slope state from the previous frame does not suppress slope handling now.
        multipleSlopes = false;

        // Perform a move action along the x axis, then attempt a resulting position move
        playScreen.heroMaster.heroMoveManager.tryHor();

        // Re-read after tryHor, because the move changes the hero's position.
        bounds=hero.bounds;
        x=bounds.x;
        y=bounds.y;
        width=bounds.width;
        height=bounds.height;

        x2=x+width;
        y2=y+height;

        xInt = (int)(x/tileWidth);
        yInt = (int)(y/tileHeight);

        x2Int = (int)(x2/tileWidth);
        y2Int = (int)(y2/tileHeight);

        // One more cell than the size spans. Example: height 48 and tile 32 give ceil(1.5)+1 = 3
        // rows.
        xRange = (int)Math.ceil(width/tileWidth)+1;
        yRange = (int)Math.ceil(height/tileHeight)+1;

        xIntegers = new int[xRange];
        yIntegers = new int[yRange];

        // Rows run upward from yInt, and the last entry is forced to the row of the top edge.
        // Example: y 40, height 48 and tile 32 give rows 1, 2, 2; a repeated row is simply tested
        // twice.
        for(int i = 0; i<yIntegers.length; i++){

            yIntegers[i]=yInt+i*1;

            if(i==yIntegers.length-1){
                yIntegers[i]=y2Int;
            }
        }

        // A hero that faces right is tested on its right edge even with zero or leftward velocity.
        movingRight = (hero.vel.x > 0 || hero.dir == Hero.RIGHT ? true : false);

        if(hero.state == Hero.REBOUND){ // A rebound checks the opposite side
            movingRight = !movingRight;
        }

        collidableCells.clear();
        skipForSlope=false;

        // Solely modifies x position

        for(int i = 0; i<yIntegers.length; i++){
            // Only the leading column is tested: the column of the right edge when moving right,
            // otherwise that of the left edge.
            collidableCells.add(new CellPosition((movingRight ? x2Int : xInt), yIntegers[i]));
        }

        for(int i = 0; i < properties.length; i++){
            properties[i]=false;
        }

        for(CellPosition cell : collidableCells){
            if(collisionLayer.getCell(cell.x, cell.y)!=null) {
                tile = collisionLayer.getCell(cell.x, cell.y).getTile();

                // A basic tile blocks only when skipForSlope is false.
                properties[basicTile] =(tile.getProperties().containsKey(basic)&&!skipForSlope ? true : false);
                properties[stickyTile] = (tile.getProperties().containsKey(sticky) ? true : false);
                properties[acidTile] = (tile.getProperties().containsKey(acid) ? true : false);
                properties[upTile] = (tile.getProperties().containsKey(up) ? true : false);
                properties[downTile] = (tile.getProperties().containsKey(down) ? true : false);
                properties[deadlyTile] = (tile.getProperties().containsKey(deadly) ? true : false);
                properties[hurtTile] = (tile.getProperties().containsKey(hurts) ? true : false);
            	// The slope helpers are called for their effect on position and landing state;
            	// their results are discarded. Type 0 makes rSlope1 ignore the tile while the hero
            	// rises.
            	if(tile.getProperties().containsKey(rsl1)){
            		if(rSlope1(cell, 0, false)){}
            	}
            	if(tile.getProperties().containsKey(lsl1)){
            		if(lSlope1(cell, false)){}
            	}
            	if(tile.getProperties().containsKey(rsl2b)){
            		if(rSlope2b(cell)){}
            	}
            	if(tile.getProperties().containsKey(rsl2a)){
            		if(rSlope2a(cell)){}
            	}
            	if(tile.getProperties().containsKey(lsl2b)){
            		if(lSlope2b(cell, false)){}
            	}
            	if(tile.getProperties().containsKey(lsl2a)){
            		if(lSlope2a(cell, false)){}
            	}
                properties[r_sl2a] = tile.getProperties().containsKey(rsl2a);
                properties[l_sl2a] = tile.getProperties().containsKey(lsl2a);
                properties[r_sl2b] = tile.getProperties().containsKey(rsl2b);
                properties[l_sl2b] = tile.getProperties().containsKey(lsl2b);
            }
        }

        // Moving right, the right edge stops 1 pixel short of the blocking column. Example: tile
        // 32, x2Int 3 and width 20 give x 75, so the right edge is at 95. Moving left, the left
        // edge goes to the right side of column xInt.
        if(properties[basicTile]){
            float newX;
            if(movingRight){
                newX = x2Int * tileWidth - bounds.width - 1;
            }
            else{
                newX = xInt * tileWidth + tileWidth;
            }

            bounds.x=newX;
            hero.pos.x=bounds.x;
            hero.vel.x=0;
        }
        // The hit is not handled here; died defers it to the end of the call.
        if(properties[deadlyTile]){
            hero.health=0;
            died=true;
        }

        // Keeps the rectangle in step with pos.x before the vertical pass, whether or not a block
        // happened.
        bounds.x=hero.pos.x;

        // Perform a move action along the Y axis, and attempt a resulting position move

        playScreen.heroMaster.heroMoveManager.tryVert();

        // Re-read after tryVert, which moved the hero vertically.
        bounds=hero.bounds;
        x=bounds.x;
        y=bounds.y;

        width=bounds.width;
        height=bounds.height;

        x2=x+width;
        y2=y+height;

        xInt = (int)(x/tileWidth);
        yInt = (int)(y/tileHeight);

        x2Int = (int)(x2/tileWidth);
        y2Int = (int)(y2/tileHeight);

        xRange = (int)Math.ceil(width/tileWidth)+1;
        yRange = (int)Math.ceil(height/tileHeight)+1;

        xIntegers = new int[xRange];
        yIntegers = new int[yRange];

        // Columns run across the width, and the last entry is forced to the column of the right
        // edge, as with the rows above.
        for(int i = 0; i<xIntegers.length; i++){
            xIntegers[i]=xInt+i*1;

            if(i==xIntegers.length-1){
                xIntegers[i]=x2Int;
            }
        }

        collidableCells.clear();
        skipForSlope=false;
        // Cleared again so slope hits from the horizontal pass do not block the vertical pass's
        // slope handling.
        multipleSlopes=false;

        // Handles multidirection vertical collision.
        movingUp = (hero.vel.y > 0 ? true : false);
        for(int i = 0; i<xIntegers.length; i++){
            // With zero vertical velocity movingUp is false, so a grounded hero's feet row is
            // tested every frame and the hero keeps landing.
            collidableCells.add(new CellPosition(xIntegers[i], (movingUp ? y2Int : yInt)));
        }

        for(int i = 0; i < properties.length; i++){
            properties[i]=false;
        }

        stuck = false;

        for(CellPosition cell : collidableCells){

            if(collisionLayer.getCell(cell.x, cell.y)!=null) {
                tile = collisionLayer.getCell(cell.x, cell.y).getTile();

                properties[basicTile] = (tile.getProperties().containsKey(basic)&&!skipForSlope ? true : false);
                properties[stickyTile] = (tile.getProperties().containsKey(sticky) ? true : false);
                properties[acidTile] = (tile.getProperties().containsKey(acid) ? true : false);
                properties[upTile] = (tile.getProperties().containsKey(up) ? true : false);
                properties[downTile] = (tile.getProperties().containsKey(down) ? true : false);
                properties[deadlyTile] = (tile.getProperties().containsKey(deadly) ? true : false);
                properties[vertUpTile] = (tile.getProperties().containsKey(vertUp) ? true : false);
                properties[vertDownTile] = (tile.getProperties().containsKey(vertDown) ? true : false);
                properties[hurtTile] = (tile.getProperties().containsKey(hurts) ? true : false);
                properties[passUpTile] = (tile.getProperties().containsKey(passUp) ? true : false);

            	// The vertical pass passes vert true, which lets the facing-away branches of
            	// rSlope1, lSlope1, lSlope2a and lSlope2b snap the hero. Type 1 removes rSlope1's
            	// rising check. Here the 2a helper runs before the 2b helper; that order matters
            	// because lSlope2a and lSlope2b react to multipleSlopes.
            	if(tile.getProperties().containsKey(rsl1)){
            		if(rSlope1(cell, 1, true)){}
            	}
            	if(tile.getProperties().containsKey(lsl1)){
            		if(lSlope1(cell, true)){}
            	}
            	if(tile.getProperties().containsKey(rsl2a)){
            		if(rSlope2a(cell)){}
            	}
            	if(tile.getProperties().containsKey(rsl2b)){
            		if(rSlope2b(cell)){}
            	}
            	if(tile.getProperties().containsKey(lsl2b)){
            		if(lSlope2b(cell, true)){}
            	}
            	if(tile.getProperties().containsKey(lsl2a)){
            		if(lSlope2a(cell, true)){}
            	}
                properties[r_sl2a] = tile.getProperties().containsKey(rsl2a);
                properties[l_sl2a] = tile.getProperties().containsKey(lsl2a);
                properties[r_sl2b] = tile.getProperties().containsKey(rsl2b);
                properties[l_sl2b] = tile.getProperties().containsKey(lsl2b);
            }
        }

        // Moving up, the top edge stops 1 pixel below row y2Int. Otherwise the feet rest on top of
        // row yInt. Example: tile 32 and yInt 2 give y 96.
        if(properties[basicTile]){
            float newY;
            if(movingUp){
                newY = y2Int * tileHeight - bounds.height - 1;
            }
            else{
                newY = yInt * tileHeight + tileHeight;
            }
            bounds.y=newY;
            hero.pos.y=bounds.y;

            // On landing, state becomes RUN when moving sideways and IDLE when still. The double jump
            // is withdrawn and the landing sound is queued.
            if(!movingUp){
                if(hero.vel.x != 0){
                    hero.state = Hero.RUN;
                }
                else{
                    hero.state = Hero.IDLE;
                }
                playScreen.heroMaster.hero.canDoubleJump = false;
                playScreen.heroMaster.hero.dashCoolDown = true;
                playScreen.sound.landq = true;
            }
            // Marks ground contact so the fall check below does not switch the hero to JUMP.
            yCollision=true;
            hero.vel.y=0;
        }
        if(properties[deadlyTile]){
            hero.health=0;
            died=true;
        }
        // One-way tile: it only catches a hero that is falling, and a rising hero passes through.
        // Because negative velocity already means movingUp is false, the inner landing branch
        // always runs here.
        if(properties[passUpTile]){
            if(hero.vel.y < 0){
                float newY;

                newY = yInt * tileHeight + tileHeight;

                bounds.y=newY;
                hero.pos.y=bounds.y;

                if(!movingUp){
                    if(hero.vel.x != 0){
                        hero.state = Hero.RUN;
                    }
                    else{
                        hero.state = Hero.IDLE;
                    }
                    playScreen.heroMaster.hero.canDoubleJump = false;
                    playScreen.heroMaster.hero.dashCoolDown = true;
                    playScreen.sound.landq = true;
                }
                yCollision=true;
                hero.vel.y=0;
            }
        }

        // No ground below and not on a platform: start falling
        if(!yCollision && !movingUp&&hero.state!=Hero.DASH){
            // Ground support can also come from a platform. A KNIGHT that has not yet used
            // doubleJump regains the double jump when starting to fall.
            if(hero.platform==null) {
                hero.state = Hero.JUMP;
                if(hero.character == Hero.KNIGHT && !hero.doubleJump){
                	hero.canDoubleJump=true;
                }
                playScreen.sound.landDisabled = false;
            }
        }

        // Clears the per-frame flags; a stale yCollision would hide the next frame's fall.
        yCollision = false;
        if(died){
            // Hit handling runs once even if deadly tiles were found in both passes.
            playScreen.heroMaster.heroHitManager.heroHit();
        }
        died=false;
    }

    /**
     * A cell address in grid units, not pixels.
     */
    private class CellPosition{
        public int x;
        public int y;

        public CellPosition(int x, int y){
            this.x=x;
            this.y=y;
        }
    }

    /**
     * Slope rising to the right, measured at the bounds' right edge. The surface lies dx*slope
     * above the cell bottom, where dx is the offset of the right edge into the cell. Example: tile
     * 32, cell (3,1) and right edge 110 give dx 14 and y 46. Facing left in the vertical pass, the
     * hero snaps 3.2 below the surface. Otherwise the hero is lifted only when the feet are below
     * the surface, with +2 when dx > 30, capped at the tile top plus 2.
     */
    private boolean rSlope1(CellPosition cell, int type, boolean vert){
        boolean collision = false;
		if(hero.vel.y > 0 && type == 0){
			return false;
		}

		float slope = (tileWidth/tileHeight);
		float bcx = hero.bounds.x + hero.bounds.width; // Right slope position x
		float bcy = hero.bounds.y; // Base position y

        if(hero.dir == Hero.LEFT){
        	if(vert){
		    	bounds.y = cell.y*tileHeight + (bcx - cell.x*tileWidth) * slope -3.2f;
	    		hero.pos.y = bounds.y;
	    		collision = true;
            }
    	}
		else if(bcy - cell.y * tileHeight < (bcx - cell.x*tileWidth) * slope){
			    float boost = 0;
			    if(bcx - (cell.x*tileWidth) > 30 && hero.dir != Hero.LEFT){
						boost = 2;
			    }
			    float y = cell.y*tileHeight + boost + (bcx - cell.x*tileWidth) * slope;
			    if(y > cell.y*tileHeight + tileHeight + 2){
			    	y = cell.y*tileHeight + tileHeight + 2;
			    }
	    		bounds.y = y;
	    		hero.pos.y = bounds.y;
	    		collision = true;
		}
		if(collision){
			checkDashStop();
		}
		return collision;
    }

    /**
     * Lower half of a shallow slope rising to the right, with slope (tileHeight/2)/tileWidth,
     * which is 0.5 for square tiles. Facing left always snaps the hero. Example: tile 32 and dx 20
     * give 10 above the cell bottom; dx > 30 adds 1, and the result is capped at mid-tile.
     */
    private boolean rSlope2a(CellPosition cell){
        boolean collision = false;
				if(hero.vel.y > 0){
					return false;
				}
		multipleSlopes = true;

        float slope = ((tileHeight/2f)/tileWidth);

		float bcx = hero.bounds.x + hero.bounds.width; // Right slope position x
		float bcy = hero.bounds.y; // Base position y

		if(bcy - cell.y *tileHeight < (bcx - cell.x*tileWidth) * slope || hero.dir == Hero.LEFT){

			float boost = 0;
			if(bcx - (cell.x*tileWidth) > 30 && hero.dir != Hero.LEFT){
					boost = 1;
			}
			float y = cell.y*tileHeight + boost + (bcx - cell.x*tileWidth) * slope;
			if(y > cell.y*tileHeight+tileHeight/2f){
				y = cell.y*tileHeight+tileHeight/2f;
			}
			bounds.y = y;
			hero.pos.y = bounds.y;
			collision = true;
		}
		if(collision){
			checkDashStop();
		}
        return collision;
    }

    /**
     * Upper half of the shallow right-rising slope. The surface starts at mid-tile and is capped
     * at the top plus the boost. Example: tile 32 and dx 31 give 16 + 2 + 15.5 = 33.5 above the
     * cell bottom, which is under the 34 cap.
     */
    private boolean rSlope2b(CellPosition cell){
        boolean collision = false;
				if(hero.vel.y > 0){
					return false;
				}
		multipleSlopes = true;

		float slope = ((tileHeight/2f)/tileWidth);
		float bcx = hero.bounds.x + hero.bounds.width; // Right slope position x
		float bcy = hero.bounds.y; // Base position y

		if(bcy - (cell.y * tileHeight + (tileHeight/2f)) < (bcx - cell.x*tileWidth) * slope || hero.dir == Hero.LEFT){

			float boost = 0;
			if(bcx - (cell.x*tileWidth) >= 31 && hero.dir != Hero.LEFT){
					boost = 2;
			}
			float y = cell.y*tileHeight + (tileHeight/2f) + boost + (bcx - cell.x*tileWidth) * slope;
			if(y > cell.y*tileHeight+tileHeight+boost){
				y = cell.y*tileHeight+tileHeight+boost;
			}
			bounds.y = y;
			hero.pos.y = bounds.y;
			collision = true;
		}
		if(collision){
			checkDashStop();
		}
        return collision;
    }

    /**
     * Slope falling to the right, measured at the bounds' left edge; the surface lies tileHeight -
     * dx*slope above the cell bottom. Example: tile 32 and dx 8 give 24. Facing right, only the
     * vertical pass snaps the hero, 3.2 below the surface. Facing left, the hero is lifted when
     * below the surface, with +1 near the cell's left side.
     */
    private boolean lSlope1(CellPosition cell, boolean vert){
        boolean collision = false;
				if(hero.vel.y > 0){
					return false;
				}

		float slope = (tileHeight/tileWidth);
		float bcx = hero.bounds.x; // Left slope position x
		float bcy = hero.bounds.y; // Base position y

        if(hero.dir == Hero.RIGHT){
        	if(vert){
			    float y = cell.y*tileHeight + (tileHeight - (bcx - cell.x*tileWidth) * slope - 3.2f);
			    if(y > cell.y*tileHeight + tileHeight){
			    	y = cell.y*tileHeight + tileHeight;
			    }
			    bounds.y = y;
			    hero.pos.y = bounds.y;
			    collision = true;
        	}
        }
		else if(bcy - cell.y *tileHeight < (tileHeight - (bcx - cell.x*tileWidth) * slope)){
			    float boost = 0;
			    if(bcx - (cell.x*tileWidth) < 2 && hero.dir ==Hero.LEFT){
			    	boost = 1;
			    }
			    float y = cell.y*tileHeight + boost + (tileHeight - (bcx - cell.x*tileWidth) * slope);
			    if(y > cell.y*tileHeight + tileHeight){
			    	y = cell.y*tileHeight + tileHeight;
			    }
			    bounds.y = y;
			    hero.pos.y = bounds.y;
		    	collision = true;
		}
		if(collision){
			checkDashStop();
		}
		return collision;
    }

    /**
     * Lower half of a shallow left-falling slope, from mid-tile at the left edge down to the cell
     * bottom. It does nothing if another half-slope already ran in this pass. The right-facing
     * snap and the below-surface check are separate ifs, so both can apply in one call.
     */
    private boolean lSlope2a(CellPosition cell, boolean vert){
        boolean collision = false;
				if(hero.vel.y > 0 || multipleSlopes){
					return false;
				}
		multipleSlopes = true;

		float slope = ((tileHeight/2f)/tileWidth);
		float bcx = hero.bounds.x; // Left slope position x
		float bcy = hero.bounds.y; // Base position y


        if(hero.dir == Hero.RIGHT){
        	if(vert){
			    float y = cell.y*tileHeight + (tileHeight/2f - (bcx - cell.x*tileWidth) * slope);
			    if(y > cell.y*tileHeight+tileHeight/2f){
			    	y = cell.y*tileHeight+tileHeight/2f;
			    }
			    bounds.y = y;
			    hero.pos.y = bounds.y;
			    collision = true;
        	}
        }
		if(bcy - cell.y *tileHeight < (tileHeight/2f - (bcx - cell.x*tileWidth) * slope)){
			
			float boost = 0;
			if(bcx - (cell.x*tileWidth) <= 2){
			    	boost = 1;
			    }
			    float y = cell.y*tileHeight + boost + (tileHeight/2f - (bcx - cell.x*tileWidth) * slope);
			    if(y > cell.y*tileHeight+tileHeight/2f){
			    	y = cell.y*tileHeight + boost + tileHeight/2f;
			    }
			    bounds.y = y;
			    hero.pos.y = bounds.y;

		    	collision = true;
		}
		if(collision){
			checkDashStop();
		}
		return collision;
    }

    /**
     * Upper half of a shallow left-falling slope. If another half-slope already ran in this pass,
     * the hero is only landed and false is returned. Otherwise the surface tileHeight - dx*slope
     * is capped at the tile top.
     */
    private boolean lSlope2b(CellPosition cell, boolean vert){
        boolean collision = false;
				if(hero.vel.y > 0){
					return false;
				}

		if(multipleSlopes){
			landingCheck();
			return collision;
		}
		multipleSlopes = true;

		float slope = (tileHeight/2f)/tileWidth;
		float bcx = hero.bounds.x; // Left slope position x
		float bcy = hero.bounds.y; // Base position y


        if(hero.dir == Hero.RIGHT){
        	if(vert){
			    float y = cell.y*tileHeight + (tileHeight - (bcx - cell.x*tileWidth) * slope);
			    if(y > cell.y*tileHeight + tileHeight){
			    	y = cell.y*tileHeight + tileHeight;
			    }
			    bounds.y = y;
			    hero.pos.y = bounds.y;
			    collision = true;
        	}
        }
		if(bcy - (cell.y *tileHeight + (tileHeight/2f)) < (tileHeight - (bcx - cell.x*tileWidth) * slope)){

			float boost = 0;
			if(bcx - (cell.x*tileWidth) <= 2){
			    	boost = 0;
			    }
			    float y = cell.y*tileHeight + boost + (tileHeight - (bcx - cell.x*tileWidth) * slope);
			    if(y > cell.y*tileHeight + tileHeight){
			    	y = cell.y*tileHeight + boost + tileHeight;
			    }
			    bounds.y = y;
			    hero.pos.y = bounds.y;

			    collision = true;
		}
		if(collision){
			checkDashStop();
		}
		return collision;
    }

    /**
     * Every path ends in landingCheck. A ROBOBOT or FIGHTER that hits a slope while dashing is
     * turned into charging for the rest of half a second. Example: dashTime 0.2 gives
     * chargeDuration 0.3, and the dash cooldown timer restarts from zero.
     */
    private void checkDashStop(){
    	if(hero.character == Hero.ROBOBOT || hero.character == Hero.FIGHTER){
    	  if(hero.state != Hero.DASH){
    	  	landingCheck();
    	  	// Dashing
    	  }else{
    	  	hero.charging = true;
    	  	hero.chargeDuration = 0.5f - hero.dashTime;
    	  	hero.dashCoolDownTime = 0;
    	  	hero.dashCoolDown = true;
					landingCheck();
    	  }
    	}else{
      	landingCheck();
    	}
    }

    /**
     * During the horizontal pass movingUp still holds the previous frame's value, because it is
     * assigned only in the vertical pass. Vertical velocity is zeroed and yCollision is set
     * regardless of direction.
     */
    private void landingCheck(){
   	  if(!movingUp){
	        if(hero.vel.x != 0){
	            hero.state = Hero.RUN;
	        }
	        else{
	            hero.state = Hero.IDLE;
	        }
	        playScreen.heroMaster.hero.canDoubleJump = false;
	        playScreen.heroMaster.hero.dashCoolDown = true;
	        playScreen.sound.landq = true;
	    }
	    hero.vel.y=0;
        yCollision = true;
    }
}
