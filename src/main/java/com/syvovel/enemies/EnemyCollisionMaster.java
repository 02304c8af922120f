/*
 * Resolves enemy movement against a tiled collision layer, one axis at a time. testMapCollision
 * has the move manager apply horizontal motion, probes the column of cells at the leading edge and
 * pushes the enemy out of solid tiles. It then applies vertical motion, probes the leading row,
 * and lands or blocks the enemy, while slope tiles lift it onto a ramp surface. The scratch fields
 * (bounds, tile indices, properties, movingRight, movingUp, yCollision, multipleSlopes) are shared
 * between testMapCollision and the slope helpers, so those helpers only make sense inside that
 * call. update and updateEnemy pick which enemies are tested and halve delta for blessed ones.
 */
package com.syvovel.enemies;

import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvovel.hero.Hero;
import com.syvovel.play.PlayScreen;

public class EnemyCollisionMaster {
    public Rectangle bounds;
    /**
     * Cells probed on the current axis; cleared and refilled for the horizontal pass and again for
     * the vertical pass.
     */
    public Array<CellPosition> collidableCells = new Array<EnemyCollisionMaster.CellPosition>();
    /**
     * Step time read by testMapCollision; it must be set for each enemy before the test, because
     * blessed enemies get half of it.
     */
    public float delta;
    public Enemy enemy;
    public EnemyManager enemyManager;
    float height;
    boolean movingRight;
    boolean movingUp;
    /**
     * Set by the half-height slope helpers; once set, lSlope2a and lSlope2b stop fitting the enemy
     * to their ramp for the rest of the pass. It is reset at the start of testMapCollision and
     * again before the vertical pass.
     */
    public boolean multipleSlopes;
    public PlayScreen playScreen;
    boolean stuck;
    public boolean skipForSlope;
    private TiledMapTile tile;
    public Rectangle view;
    float width;
    float x;
    float x2;
    int x2Int;
    float y;
    float y2;
    int y2Int;
    float tileWidth;
    float tileHeight;
    public TiledMapTileLayer collisionLayer;
    int xInt;
    int yInt;
    /**
     * True once the vertical pass blocked or landed the enemy; it stops the JUMP state at the end
     * of testMapCollision and is then cleared for the next enemy.
     */
    boolean yCollision;
    /**
     * Tile columns (xIntegers) and rows (yIntegers) spanned by the bounds; xRange and yRange are
     * their lengths.
     */
    int[] xIntegers;
    int[] yIntegers;
    int xRange;
    int yRange;
    public Rectangle mapBounds = new Rectangle();
    int numberOfProperties = 17;
    /**
     * One flag per tile property, indexed by the int constants below; 17 slots cover indices 0 to
     * 16, and index 1 has no constant.
     */
    boolean[] properties = new boolean[this.numberOfProperties];

    /**
     * When true, any contact with the hero kills the enemy instead of hurting the hero.
     */
    public boolean fullImmunity = false;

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
     * Tile property keys, tested with containsKey, so only the presence of a key matters, never
     * its value.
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
     * Caches the tile size of the PlayScreen's collision layer. setEnemyManager must be called
     * before any update, because every test goes through enemyManager.enemyMoveManager.
     */
    public EnemyCollisionMaster(PlayScreen ps) {
        this.playScreen = ps;
        this.collisionLayer = ps.collisionLayer;
        this.tileWidth = this.collisionLayer.getTileWidth();
        this.tileHeight = this.collisionLayer.getTileHeight();
    }

    public void setEnemyManager(EnemyManager em) {
        this.enemyManager = em;
    }

    /**
     * Tests one enemy with no view culling. Abducted enemies are skipped. ignoreCollision enemies
     * only move and are killed when they leave the map. Frozen enemies are not moved here at all.
     */
    public void updateEnemy(Enemy enemy, float delta) {
        this.delta = delta;
        if (enemy.blessTarget) {
            this.delta = 0.5f * delta;
        } else {
            this.delta = delta;
        }
        this.enemy = enemy;
        if (!enemy.abducted) {
            if (enemy.ignoreCollision) {
                this.enemyManager.enemyMoveManager.tryHor(enemy, delta);
                this.enemyManager.enemyMoveManager.tryVert(enemy, delta);
                checkMapBounds(enemy);
            } else if (!enemy.frozen) {
                testMapCollision();
            }
        }
    }

    /**
     * Per frame, tests each enemy whose bounds lie wholly inside the renderer's view. An enemy
     * even partly off screen is not moved by this method.
     */
    public void update(float delta) {
        this.delta = delta;
        this.view = this.playScreen.mapRenderer.getViewBounds();
        for (Enemy enemy : this.enemyManager.enemies) {
            // blessed enemies move at half speed
            if (enemy.blessTarget) {
                this.delta = 0.5f * delta;
            } else {
                this.delta = delta;
            }

            this.enemy = enemy;
            if (!this.view.contains(enemy.bounds) || enemy.abducted)
                continue;
            if (enemy.ignoreCollision) {
                this.enemyManager.enemyMoveManager.tryHor(enemy, delta);
                this.enemyManager.enemyMoveManager.tryVert(enemy, delta);
                // Unlike updateEnemy, this path does no map-bounds check.
                continue;
            }
            if (enemy.frozen)
                continue;
            testMapCollision();
        }

    }

    /**
     * Map size in pixels is tile size times tile count, so 100 by 20 tiles of 32 px gives 3200 by
     * 640. An enemy not fully inside is killed by zeroing its health.
     */
    public void checkMapBounds(Enemy enemy) {
        this.mapBounds.set(0, 0, this.collisionLayer.getTileWidth() * this.collisionLayer.getWidth(),
                this.collisionLayer.getTileHeight() * this.collisionLayer.getHeight());
        if (!this.mapBounds.contains(enemy.bounds)) {
            enemy.health = 0;
        }
    }

    /**
     * No contact while the hero is hurt (unless in DASH), or in STUN or REBOUND. On overlap in
     * DASH or while charging, the hero damages the enemy and rebounds. Otherwise the hero is hit.
     */
    public void testEnemyHeroCollision(Enemy enemy) {
        if (playScreen.hero.hurt && playScreen.hero.state != Hero.DASH) {

        } else if (playScreen.hero.state == Hero.STUN) {

        } else if (playScreen.hero.state == Hero.REBOUND) {

        } else {
            if (enemy.bounds.overlaps(playScreen.hero.bounds)) {
                if (fullImmunity) {
                    enemy.health = 0;

                    enemyManager.playScreen.sound.enemyDeadq = true;
                } else {
                    if (playScreen.hero.state != Hero.DASH && !playScreen.hero.charging) {
                        playScreen.heroMaster.heroHitManager.heroHit();
                    } else {
                        // Damage is applied before the health test below, so the queued sound
                        // matches the result of this dash.
                        playScreen.enemyManager.enemyDashed(enemy);
                        playScreen.heroMaster.rebound();

                        if (enemy.health <= 0) {
                            enemyManager.playScreen.sound.enemyDeadq = true;
                        } else {
                            enemyManager.playScreen.sound.enemyHitq = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Tests the given enemy with whatever delta was stored last.
     */
    public void update(Enemy enemy) {
        this.enemy = enemy;
        testMapCollision();
    }

    public void testMapCollision() {
        // Reset per call, so onGround is true only if this frame's vertical pass or a slope lands
        // the enemy.
        this.multipleSlopes = false;
        this.enemy.onGround = false;
        // Horizontal motion is applied first, and the probe then reads the moved bounds.
        this.enemyManager.enemyMoveManager.tryHor(this.enemy, this.delta);
        this.bounds = this.enemy.bounds;
        this.x = this.bounds.x;
        this.y = this.bounds.y;
        this.width = this.bounds.width;
        this.height = this.bounds.height;
        this.x2 = this.x + this.width;
        this.y2 = this.y + this.height;
        this.xInt = (int) (this.x / this.tileWidth);
        this.yInt = (int) (this.y / this.tileHeight);
        this.x2Int = (int) (this.x2 / this.tileWidth);
        this.y2Int = (int) (this.y2 / this.tileHeight);
        this.xRange = (int) Math.ceil(this.width / this.tileWidth) + 1;
        this.yRange = (int) Math.ceil(this.height / this.tileHeight) + 1;
        this.xIntegers = new int[this.xRange];
        this.yIntegers = new int[this.yRange];
        // Fills the rows to probe, with the last slot forced to y2Int. With 32 px tiles, y=70 and
        // height 40: yInt=2, y2=110 gives y2Int=3, and yRange=ceil(40/32)+1=3, so the rows are
        // {2,3,3}.
        int i = 0;
        while (i < this.yIntegers.length) {
            this.yIntegers[i] = this.yInt + i * 1;
            if (i == this.yIntegers.length - 1) {
                this.yIntegers[i] = this.y2Int;
            }
            ++i;
        }
        // A vel.x of 0 counts as moving left, so the left column is probed.
        this.movingRight = this.enemy.vel.x > 0.0f;
        this.collidableCells.clear();
        for (i = 0; i < this.yIntegers.length; ++i) {
            this.collidableCells.add(new CellPosition(this.movingRight ? this.x2Int : this.xInt, this.yIntegers[i]));
        }
        // Clears the flags left by the previous pass or enemy.
        for (i = 0; i < this.properties.length; ++i) {
            this.properties[i] = false;
        }

        // Flags are assigned, not accumulated, so after the loop they describe the last non-empty
        // cell probed.
        for (EnemyCollisionMaster.CellPosition cell : this.collidableCells) {
            // Empty map positions give a null cell and are skipped.
            if (!(this.collisionLayer.getCell(cell.x, cell.y) != null))
                continue;
            this.tile = this.collisionLayer.getCell(cell.x, cell.y).getTile();
            this.properties[this.basicTile] = this.tile.getProperties().containsKey(this.basic);
            this.properties[this.stickyTile] = this.tile.getProperties().containsKey(this.sticky);
            this.properties[this.acidTile] = this.tile.getProperties().containsKey(this.acid);
            this.properties[this.upTile] = this.tile.getProperties().containsKey(this.up);
            this.properties[this.downTile] = this.tile.getProperties().containsKey(this.down);
            this.properties[this.deadlyTile] = this.tile.getProperties().containsKey(this.deadly);
            this.properties[this.hurtTile] = this.tile.getProperties().containsKey(this.hurts);
            // Slope helpers can move the enemy vertically even during this horizontal pass.
            if (this.tile.getProperties().containsKey(this.rsl1)) {
                if (this.rSlope1(cell)) {
                }
            }
            if (this.tile.getProperties().containsKey(this.lsl1)) {
                if (this.lSlope1(cell)) {
                }
            }
            if (this.tile.getProperties().containsKey(this.rsl2b)) {
                if (this.rSlope2b(cell)) {
                }
            }
            if (this.tile.getProperties().containsKey(this.rsl2a)) {
                if (this.rSlope2a(cell)) {
                }
            }
            if (this.tile.getProperties().containsKey(this.lsl2b)) {
                if (this.lSlope2b(cell)) {
                }
            }
            if (this.tile.getProperties().containsKey(this.lsl2a)) {
                if (this.lSlope2a(cell)) {
                }
            }
            this.properties[this.r_sl2a] = this.tile.getProperties().containsKey(this.rsl2a);
            this.properties[this.l_sl2a] = this.tile.getProperties().containsKey(this.lsl2a);
            this.properties[this.r_sl2b] = this.tile.getProperties().containsKey(this.rsl2b);
            this.properties[this.l_sl2b] = this.tile.getProperties().containsKey(this.lsl2b);
        }

        // Pushes the enemy out sideways. Moving right, the right edge is put one pixel short of
        // column x2Int: with x2Int=3, 32 px tiles and width 20, newX=96-20-1=75. Moving left, the
        // left edge is put on the right edge of column xInt: xInt=1 gives 64.
        if (this.properties[this.basicTile]) {
            float newX = 0.0F;

            if (this.movingRight) {
                newX = x2Int * tileWidth - bounds.width - 1;
            } else {
                newX = xInt * tileWidth + tileWidth;
            }

            bounds.x = newX;
            enemy.pos.x = bounds.x;
            this.enemy.vel.x = 0.0f;
        }
        if (this.properties[this.deadlyTile]) {
            this.enemy.health = 0;
        }
        // Re-syncs bounds.x from pos.x before the vertical move.
        this.bounds.x = this.enemy.pos.x;
        this.enemyManager.enemyMoveManager.tryVert(this.enemy, this.delta);
        this.bounds = this.enemy.bounds;
        this.x = this.bounds.x;
        this.y = this.bounds.y;
        this.width = this.bounds.width;
        this.height = this.bounds.height;
        this.x2 = this.x + this.width;
        this.y2 = this.y + this.height;
        this.xInt = (int) (this.x / this.tileWidth);
        this.yInt = (int) (this.y / this.tileHeight);
        this.x2Int = (int) (this.x2 / this.tileWidth);
        this.y2Int = (int) (this.y2 / this.tileHeight);
        this.xRange = (int) Math.ceil(this.width / this.tileWidth) + 1;
        this.yRange = (int) Math.ceil(this.height / this.tileHeight) + 1;
        this.xIntegers = new int[this.xRange];
        this.yIntegers = new int[this.yRange];
        // Fills the columns to probe, with the last slot forced to x2Int, the same scheme as the
        // rows.
        for (i = 0; i < this.xIntegers.length; ++i) {
            this.xIntegers[i] = this.xInt + i * 1;
            if (i != this.xIntegers.length - 1)
                continue;
            this.xIntegers[i] = this.x2Int;
        }
        this.collidableCells.clear();
        this.skipForSlope = false;
        this.multipleSlopes = false;
        // A vel.y of 0 counts as falling, so the bottom row is probed and a resting enemy keeps
        // finding ground.
        this.movingUp = this.enemy.vel.y > 0.0f;
        for (i = 0; i < this.xIntegers.length; ++i) {
            this.collidableCells.add(new CellPosition(this.xIntegers[i], this.movingUp ? this.y2Int : this.yInt));
        }
        for (i = 0; i < this.properties.length; ++i) {
            this.properties[i] = false;
        }
        this.stuck = false;
        for (EnemyCollisionMaster.CellPosition cell : this.collidableCells) {
            if (!(this.collisionLayer.getCell(cell.x, cell.y) != null))
                continue;
            this.tile = this.collisionLayer.getCell(cell.x, cell.y).getTile();
            this.properties[this.basicTile] = this.tile.getProperties().containsKey(this.basic);
            this.properties[this.stickyTile] = this.tile.getProperties().containsKey(this.sticky);
            this.properties[this.acidTile] = this.tile.getProperties().containsKey(this.acid);
            this.properties[this.upTile] = this.tile.getProperties().containsKey(this.up);
            this.properties[this.downTile] = this.tile.getProperties().containsKey(this.down);
            this.properties[this.deadlyTile] = this.tile.getProperties().containsKey(this.deadly);
            // The vertical pass also reads the vertUp, vertDown and passUp flags.
            this.properties[this.vertUpTile] = this.tile.getProperties().containsKey(this.vertUp);
            this.properties[this.vertDownTile] = this.tile.getProperties().containsKey(this.vertDown);
            this.properties[this.hurtTile] = this.tile.getProperties().containsKey(this.hurts);
            this.properties[this.passUpTile] = this.tile.getProperties().containsKey(this.passUp);
            if (this.tile.getProperties().containsKey(this.rsl1)) {
                if (this.rSlope1(cell)) {
                }
            }
            if (this.tile.getProperties().containsKey(this.lsl1)) {
                if (this.lSlope1(cell)) {
                }
            }
            if (this.tile.getProperties().containsKey(this.rsl2a)) {
                if (this.rSlope2a(cell)) {
                }
            }
            if (this.tile.getProperties().containsKey(this.rsl2b)) {
                if (this.rSlope2b(cell)) {
                }
            }
            if (this.tile.getProperties().containsKey(this.lsl2b)) {
                if (this.lSlope2b(cell)) {
                }
            }
            if (this.tile.getProperties().containsKey(this.lsl2a)) {
                if (this.lSlope2a(cell)) {
                }
            }
            this.properties[this.r_sl2a] = this.tile.getProperties().containsKey(this.rsl2a);
            this.properties[this.l_sl2a] = this.tile.getProperties().containsKey(this.lsl2a);
            this.properties[this.r_sl2b] = this.tile.getProperties().containsKey(this.rsl2b);
            this.properties[this.l_sl2b] = this.tile.getProperties().containsKey(this.lsl2b);
        }

        // Moving up, the top is put one pixel below row y2Int: with y2Int=4, 32 px tiles and
        // height 40, newY=128-40-1=87. Falling, the bottom is put on top of row yInt: yInt=2 gives
        // 96.
        if (this.properties[this.basicTile]) {
            float newY = 0.0F;

            if (this.movingUp) {
                newY = y2Int * tileHeight - bounds.height - 1;
            } else {
                newY = yInt * tileHeight + tileHeight;
            }
            bounds.y = newY;
            enemy.pos.y = bounds.y;

            // Landing sets RUN if still moving sideways, otherwise IDLE.
            if (!this.movingUp) {
                this.enemy.onGround = true;
                if (enemy.vel.x != 0) {
                    enemy.state = Enemy.RUN;
                } else {
                    enemy.state = Enemy.IDLE;
                }
            }
            this.yCollision = true;
            this.enemy.vel.y = 0.0F;
        }
        if (this.properties[this.deadlyTile]) {
            this.enemy.health = 0;
        }
        // pass-up tiles only block from above
        if (this.properties[this.passUpTile] && this.enemy.vel.y < 0.0f) {
            // Snaps onto the top of row yInt like a basic landing, but leaves onGround and state
            // as they are; setting yCollision still prevents JUMP.
            float newY = yInt * tileHeight + tileHeight;
            bounds.y = newY;
            enemy.pos.y = bounds.y;
            yCollision = true;
            this.enemy.vel.y = 0.0F;

        }

        // With no vertical contact and not rising, the enemy is airborne: JUMP.
        if (!this.yCollision && !this.movingUp) {
            this.enemy.state = Enemy.JUMP;
        }
        // Cleared because the field outlives this call and is shared by the next enemy.
        this.yCollision = false;
    }

    /**
     * Ramp rising from the cell's bottom-left to its top-right, tested at the enemy's bottom-right
     * corner. With 32 px square tiles the slope is 1, so an offset of 10 into the cell gives a
     * surface 10 above the cell bottom. A bottom below that is raised to it, plus 2 when the
     * offset passes 30, and capped at 2 above the cell top. Rising enemies are ignored.
     */
    private boolean rSlope1(CellPosition cell) {
        if (this.enemy.vel.y > 0.0F) {
            return false;
        }
        float w = this.tileWidth;
        float h = this.tileHeight;
        float slope = w / h;
        float bcx = this.enemy.bounds.x + this.enemy.bounds.width;
        float bcy = this.enemy.bounds.y;
        if (bcy - cell.y * this.tileHeight < (bcx - cell.x * this.tileWidth) * slope) {
            float boost = 0.0f;
            if (bcx - cell.x * this.tileWidth > 30.0f) {
                boost = 2.0f;
            }
            float adjustedY = cell.y * this.tileHeight + boost + (bcx - cell.x * this.tileWidth) * slope;
            if (adjustedY > cell.y * this.tileHeight + this.tileHeight + 2) {
                adjustedY = cell.y * this.tileHeight + this.tileHeight + 2;
            }

            this.bounds.y = adjustedY;
            this.enemy.pos.y = this.bounds.y;
            landingCheck();
            return true;
        }
        return false;
    }

    /**
     * Lower half ramp rising from the cell bottom to its middle; with 32 px tiles h=16 and the
     * slope is 0.5, so an offset of 20 gives a surface 10 up. multipleSlopes is set even when no
     * contact follows. The result is capped at half height.
     */
    private boolean rSlope2a(CellPosition cell) {
        if (this.enemy.vel.y > 0.0F) {
            return false;
        }
        this.multipleSlopes = true;
        float w = this.tileWidth;
        float h = this.tileHeight / 2.0f;
        float slope = h / w;
        float bcx = this.enemy.bounds.x + this.enemy.bounds.width;
        float bcy = this.enemy.bounds.y;
        if (bcy - cell.y * this.tileHeight < (bcx - cell.x * this.tileWidth) * slope) {
            float boost = 0.0f;
            if (bcx - cell.x * this.tileWidth > 30.0f) {
                boost = 1.0f;
            }
            float adjustedY = cell.y * this.tileHeight + boost + (bcx - cell.x * this.tileWidth) * slope;
            if (adjustedY > cell.y * this.tileHeight + h) {
                adjustedY = cell.y * this.tileHeight + h;
            }
            this.bounds.y = adjustedY;
            this.enemy.pos.y = this.bounds.y;
            landingCheck();
            return true;
        }
        return false;
    }

    /**
     * Upper half ramp rising from the cell middle to its top; an offset of 16 on 32 px tiles gives
     * 16+8=24 above the cell bottom. From an offset of 31 a boost of 2 is added, and the cap is
     * the cell top plus that boost.
     */
    private boolean rSlope2b(CellPosition cell) {
        if (this.enemy.vel.y > 0.0F) {
            return false;
        }
        this.multipleSlopes = true;
        float w = this.tileWidth;
        float h = this.tileHeight / 2.0f;
        float slope = h / w;
        float bcx = this.enemy.bounds.x + this.enemy.bounds.width;
        float bcy = this.enemy.bounds.y;
        if (bcy - (cell.y * this.tileHeight + h) < (bcx - cell.x * this.tileWidth) * slope) {
            float boost = 0.0f;
            if (bcx - cell.x * this.tileWidth >= 31.0f) {
                boost = 2.0f;
            }
            float adjustedY = cell.y * this.tileHeight + h + boost + (bcx - cell.x * this.tileWidth) * slope;
            if (adjustedY > cell.y * this.tileHeight + this.tileHeight + boost) {
                adjustedY = cell.y * this.tileHeight + this.tileHeight + boost;
            }
            this.bounds.y = adjustedY;
            this.enemy.pos.y = this.bounds.y;
            this.landingCheck();
            return true;
        }
        return false;
    }

    /**
     * Ramp falling from the cell's top-left to its bottom-right, tested at the enemy's bottom-left
     * corner; an offset of 10 on 32 px tiles gives a surface 22 up. A boost of 1 applies within 2
     * px of the left edge while the enemy faces LEFT.
     */
    private boolean lSlope1(CellPosition cell) {
        if (this.enemy.vel.y > 0.0F) {
            return false;
        }
        float w = this.tileWidth;
        float h = this.tileHeight;
        float slope = h / w;
        float bcx = this.enemy.bounds.x;
        float bcy = this.enemy.bounds.y;
        if (bcy - cell.y * this.tileHeight < this.tileHeight - (bcx - cell.x * this.tileWidth) * slope) {
            float boost = 0.0f;
            if (bcx - cell.x * this.tileWidth < 2.0f && this.enemy.dir == Enemy.LEFT) {
                boost = 1.0f;
            }
            float adjustedY = cell.y * this.tileHeight + boost + (this.tileHeight - (bcx - cell.x * this.tileWidth) * slope);
            if (adjustedY > cell.y * this.tileHeight + this.tileHeight) {
                adjustedY = cell.y * this.tileHeight + this.tileHeight;
            }
            this.bounds.y = adjustedY;
            this.enemy.pos.y = this.bounds.y;
            landingCheck();
            return true;
        }
        return false;
    }

    /**
     * Half ramp falling from the cell middle to its bottom. It returns false without fitting when
     * an earlier half-height slope in this pass already set multipleSlopes, so the slope handled
     * first wins.
     */
    private boolean lSlope2a(CellPosition cell) {
        if (this.enemy.vel.y > 0.0F) {
            return false;
        }
        if (this.multipleSlopes) {
            return false;
        }
        this.multipleSlopes = true;
        float w = this.tileWidth;
        float h = this.tileHeight / 2.0f;
        float slope = h / w;
        float bcx = this.enemy.bounds.x;
        float bcy = this.enemy.bounds.y;
        if (bcy - cell.y * this.tileHeight < h - (bcx - cell.x * this.tileWidth) * slope) {
            float boost = 0.0f;
            if (bcx - cell.x * this.tileWidth <= 2.0f) {
                boost = 1.0f;
            }
            float adjustedY = cell.y * this.tileHeight + boost + (h - (bcx - cell.x * this.tileWidth) * slope);
            if (adjustedY > cell.y * this.tileHeight + h) {
                adjustedY = cell.y * this.tileHeight + boost + h;
            }
            this.bounds.y = adjustedY;
            this.enemy.pos.y = this.bounds.y;
            this.landingCheck();
            return true;
        }
        return false;
    }

    /**
     * When multipleSlopes is already set, it still grounds the enemy through landingCheck without
     * moving it. Otherwise it puts the bottom at tileHeight minus offset times 0.5 above the cell
     * bottom: an offset of 16 on 32 px tiles gives 24.
     */
    private boolean lSlope2b(CellPosition cell) {
        if (this.enemy.vel.y > 0.0F) {
            return false;
        }
        if (this.multipleSlopes) {
            landingCheck();
            return false;
        }
        this.multipleSlopes = true;
        float w = this.tileWidth;
        float h = this.tileHeight / 2.0f;
        float slope = h / w;
        float bcx = this.enemy.bounds.x;
        float bcy = this.enemy.bounds.y;
        if (bcy - (cell.y * this.tileHeight + h) < this.tileHeight - (bcx - cell.x * this.tileWidth) * slope) {
            float boost = 0.0f;
            if (bcx - cell.x * this.tileWidth <= 2.0f) {
            }
            float adjustedY = cell.y * this.tileHeight + boost + (this.tileHeight - (bcx - cell.x * this.tileWidth) * slope);
            if (adjustedY > cell.y * this.tileHeight + this.tileHeight) {
                adjustedY = cell.y * this.tileHeight + boost + this.tileHeight;
            }
            this.bounds.y = adjustedY;
            this.enemy.pos.y = this.bounds.y;
            this.landingCheck();
            return true;
        }
        return false;
    }

    /**
     * Shared by every slope helper. It grounds the enemy only when the pass is not rising, and
     * sets yCollision so the end of testMapCollision does not switch it to JUMP.
     */
    private void landingCheck() {
        if (!this.movingUp) {
            this.enemy.onGround = true;
        }
        this.enemy.vel.y = 0.0F;
        this.yCollision = true;
    }

    /**
     * Tile column and row of one probed cell.
     */
    private class CellPosition {
        public int x;
        public int y;

        public CellPosition(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }
}
