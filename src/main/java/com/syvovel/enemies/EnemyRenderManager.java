/*
 * Draws the visible enemies in two passes. The first is a sprite pass that picks an animation by
 * enemy type, direction and state. The second is a shape pass for abilities that draw filled or
 * outlined shapes. All art comes from one sheet cut into 10x10 tiles. Each animation has an
 * unflipped variant used for left and a horizontally flipped copy used for right. `drawAnim`
 * applies per-enemy, hit and frozen tints and then restores the base tint taken from the play
 * screen's palette each frame.
 */
package com.syvovel.enemies;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.syvovel.enemyabilities.FilledShapeRenderable;
import com.syvovel.enemyabilities.LineShapeRenderable;
import com.syvovel.enemyspecialties.PeekABooBrain;
import com.syvovel.robobot.World;

public class EnemyRenderManager {

    /**
     * `color` is the base tint reset each frame; `random` is a fresh random colour each frame,
     * used to flash hit enemies.
     */
    public Color color = new Color();
    public Color random = new Color();

    public SpriteBatch batch;
    public ShapeRenderer shaper;
    public Texture t;
    /**
     * Scratch arrays reused by each loader; every loader overwrites them with new regions.
     */
    public TextureRegion[] split;
    public TextureRegion[] mirror;
    public EnemyManager enemyManager;

    public Animation<TextureRegion> anim;

    public Animation<TextureRegion> worm_rRun;
    public Animation<TextureRegion> worm_lRun;

    public Animation<TextureRegion> ufoMedium_l;
    public Animation<TextureRegion> ufoMedium_r;

    public Animation<TextureRegion> ufoSmall_r;
    public Animation<TextureRegion> ufoSmall_l;

    public Animation<TextureRegion> slug_r;
    public Animation<TextureRegion> slug_l;

    public Animation<TextureRegion> jumpy_air_r;
    public Animation<TextureRegion> jumpy_air_l;
    public Animation<TextureRegion> jumpy_land_r;
    public Animation<TextureRegion> jumpy_land_l;

    public Animation<TextureRegion> peek_up_r;
    public Animation<TextureRegion> peek_up_l;
    public Animation<TextureRegion> peek_down_r;
    public Animation<TextureRegion> peek_down_l;

    /**
     * `margin` times `scale` gives the offset of 8 units left and down from the enemy's bounds at
     * which its sprite is drawn.
     */
    public float scale = 8f;
    public float margin = 1;
    public float pixel = 1;

    /**
     * Tile edge in texels used to cut the sprite sheet.
     */
    public int length = 10;

    /**
     * Reads the batch and shape renderer from the play screen and loads art at once, so the play
     * screen's art must already be available.
     */
    public EnemyRenderManager(EnemyManager enemyManager) {

        this.enemyManager = enemyManager;
        this.batch = enemyManager.playScreen.batch;
        this.shaper = enemyManager.playScreen.shaper;

        loadArt();

    }

    public void loadArt(){
        t = enemyManager.playScreen.art.getT();
        loadWorm();
        loadUfoMedium();
        loadSlug();
        loadUfoSmall();
        loadJumpy();
        loadPeekABoo();
    }

    public void loadJumpy(){
        // The sheet is split twice so the mirrored regions are separate objects; flipping them
        // leaves the unflipped row untouched. Index 1 selects the second row of tiles.
        split = TextureRegion.split(t, length,length)[1];
        mirror = TextureRegion.split(t, length,length)[1];

        for(TextureRegion r:mirror){
            r.flip(true, false);
        }

        // A single frame with a 1 second duration gives a static pose; on-ground and in-air poses
        // use columns 8 and 9.
        jumpy_air_l = new Animation<TextureRegion>(1f, split[9]);
        jumpy_air_r = new Animation<TextureRegion>(1f, mirror[9]);
        jumpy_land_l = new Animation<TextureRegion>(1f, split[8]);
        jumpy_land_r = new Animation<TextureRegion>(1f, mirror[8]);

    }

    private void loadPeekABoo() {

        split = TextureRegion.split(t, length,length)[1];
        mirror = TextureRegion.split(t, length,length)[1];

        for(TextureRegion r:mirror){
            r.flip(true, false);
        }
        // Column 1 is the down pose and column 0 the up pose; which one is shown depends on the
        // brain's status.
        peek_down_l = new Animation<TextureRegion>(1f, split[1]);
        peek_down_r = new Animation<TextureRegion>(1f, mirror[1]);
        peek_up_l = new Animation<TextureRegion>(1f, split[0]);
        peek_up_r = new Animation<TextureRegion>(1f, mirror[0]);

    }




    public void loadWorm(){

        split = TextureRegion.split(t, length,length)[1];
        mirror = TextureRegion.split(t, length,length)[1];

        for(TextureRegion r:mirror){
            r.flip(true, false);
        }

        // Two frames of 0.125 seconds each, so the walk cycle loops every 0.25 seconds.
        worm_rRun = new Animation<TextureRegion>(.125f, mirror[10], mirror[11]);
        worm_lRun = new Animation<TextureRegion>(.125f, split[10], split[11]);
    }

    public void loadUfoMedium(){

        split = TextureRegion.split(t, length,length)[1];
        mirror = TextureRegion.split(t, length,length)[1];

        for(TextureRegion r:mirror){
            r.flip(true, false);
        }

        ufoMedium_r = new Animation<TextureRegion>(.125f, mirror[12]);
        ufoMedium_l = new Animation<TextureRegion>(.125f, split[12]);

    }

    public void loadUfoSmall(){

        split = TextureRegion.split(t, length,length)[1];
        mirror = TextureRegion.split(t, length,length)[1];

        for(TextureRegion r:mirror){
            r.flip(true, false);
        }

        ufoSmall_r = new Animation<TextureRegion>(.125f, mirror[13]);
        ufoSmall_l = new Animation<TextureRegion>(.125f, split[13]);

    }

    public void loadSlug(){

        // Slug frames come from the fifth row, columns 0 and 1, at 0.25 seconds per frame.
        split = TextureRegion.split(t, length,length)[4];
        mirror = TextureRegion.split(t, length,length)[4];

        for(TextureRegion r:mirror){
            r.flip(true, false);
        }

        slug_r = new Animation<TextureRegion>(.25f, mirror[0], mirror[1]);
        slug_l = new Animation<TextureRegion>(.25f, split[0], split[1]);
    }

    public void render(){

        // The batch is ended before `renderShapes`, since the sprite batch and the shape renderer
        // must not be active together.
        batch.begin();

        random.set((float) Math.random(), (float) Math.random(), (float) Math.random(), 1f);

        // Alpha is forced to 1 regardless of the palette colour.
        color.set(enemyManager.playScreen.cc.c2.r, enemyManager.playScreen.cc.c2.g,enemyManager.playScreen.cc.c2.b, 1f);

        batch.setColor(color);

        for (Enemy e : enemyManager.enemies) {
            switch (e.type) {
                case EnemyFactory.WORM:
                    renderWorm(e);
                    break;
                case EnemyFactory.PEEKABOO:
                    renderPeekABoo(e);
                    break;
                case EnemyFactory.UFO_SMALL:
                    renderUFOSmall(e);
                    break;
                case EnemyFactory.UFO_MEDIUM:
                    renderUFOMedium(e);
                    break;
                case EnemyFactory.SLUG:
                    renderSlug(e);
                    break;
                case EnemyFactory.JUMPER:
                    renderJumpy(e);
                    break;
                // Enemy types not listed here are not drawn.
                default:
                    break;
            }
        }

        batch.end();
        renderShapes();
    }

    /**
     * Filled and line shapes need separate `begin` calls, so abilities are drawn in two passes. An
     * ability implementing both interfaces is drawn in both.
     */
    public void renderShapes(){

        World.blend();
        enemyManager.playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
        for(Enemy e:enemyManager.enemies){
            for(int i = 0; i<e.abilities.size; i++){
                if(e.abilities.get(i) instanceof FilledShapeRenderable){
                    ((FilledShapeRenderable) e.abilities.get(i)).renderFilled(enemyManager.playScreen.shaper);
                }
            }
        }
        enemyManager.playScreen.shaper.end();

        enemyManager.playScreen.shaper.begin(ShapeRenderer.ShapeType.Line);
        for(Enemy e:enemyManager.enemies){
            for(int i = 0; i<e.abilities.size; i++){
                if(e.abilities.get(i) instanceof LineShapeRenderable){
                    ((LineShapeRenderable) e.abilities.get(i)).renderLine(enemyManager.playScreen.shaper);
                }
            }
        }
        enemyManager.playScreen.shaper.end();
        World.unblend();

    }

    public void renderWorm(Enemy e){

        switch(e.dir){

            case Enemy.LEFT:
                anim = worm_lRun;
                break;
            case Enemy.RIGHT:
                anim = worm_rRun;
                break;
        }

        drawAnim(anim, e);
    }

    public void renderUFOMedium(Enemy e){

        switch(e.dir){

            case Enemy.LEFT:
                anim = ufoMedium_l;
                break;
            case Enemy.RIGHT:
                anim = ufoMedium_r;
                break;
        }

        drawAnim(anim, e);
    }

    public void renderUFOSmall(Enemy e){

        switch(e.dir){

            case Enemy.LEFT:
                anim = ufoSmall_l;
                break;
            case Enemy.RIGHT:
                anim = ufoSmall_r;
                break;
        }

        drawAnim(anim, e);
    }

    public void renderSlug(Enemy e){

        switch(e.dir){

            case Enemy.LEFT:
                anim = slug_l;
                break;
            case Enemy.RIGHT:
                anim = slug_r;
                break;
        }

        drawAnim(anim, e);
    }

    /**
     * Chooses the landing pose when `onGround` and the air pose otherwise; any direction other
     * than LEFT or RIGHT falls back to the left landing pose.
     */
    public void renderJumpy(Enemy e){

        switch (e.dir){

            case Enemy.LEFT:
                if(e.onGround){
                    anim = jumpy_land_l;
                }else
                    anim = jumpy_air_l;

                break;
            case Enemy.RIGHT:
                if(e.onGround){
                    anim = jumpy_land_r;
                }else
                    anim = jumpy_air_r;

                break;
            default:

                anim = jumpy_land_l;
                break;
        }

        drawAnim(anim, e);

    }

    /**
     * The enemy's brain must be a `PeekABooBrain`, otherwise the cast throws. Its UP status shows
     * the up pose and any other status the down pose.
     */
    public void renderPeekABoo(Enemy e){

        switch(e.dir){

            case Enemy.LEFT:
                if(((PeekABooBrain)e.brain).status == PeekABooBrain.UP){
                    anim = peek_up_l;
                }else anim = peek_down_l;

                break;
            case Enemy.RIGHT:
                if(((PeekABooBrain)e.brain).status == PeekABooBrain.UP){
                    anim = peek_up_r;
                }else anim = peek_down_r;

                break;
            default:
                anim = peek_down_l;
                break;
        }

        drawAnim(anim, e);
    }

    /**
     * Tint priority runs from the enemy's own colour, to hit or frozen overrides. Hit and frozen
     * gives a pale blue, hit alone the frame's random colour, and frozen alone a darker blue. The
     * frame loops on the enemy's own `stateTime` and is always drawn 80 by 80. For example,
     * bounds.x 100 draws at x 92.
     */
    public void drawAnim(Animation<TextureRegion> anim, Enemy e){
        
        if(e.color != null){
            batch.setColor(e.color);
        }
        
        if(e.hit){
            if(e.frozen){
                batch.setColor(0.8f, .8f, 1f, 1f);
            }else batch.setColor(random);
        }else if (e.frozen){
            batch.setColor(0.4f, .4f, 1f, 1f);
        }
        batch.draw(anim.getKeyFrame(e.stateTime, true), (e.bounds.x - (margin * scale)), e.bounds.y - (margin * scale), 80, 80);

        // Any tint change is undone after the draw, so the next enemy starts from the base colour.
        if(e.color != null){
            batch.setColor(color);
        }
        if(e.hit || e.frozen){
            batch.setColor(color);
        }
    }
    
    /**
     * Releases only the sheet texture; the batch and shape renderer come from the play screen and
     * are not disposed here.
     */
    public void dispose(){
        t.dispose();
    }
}
