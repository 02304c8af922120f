/*
 * Turns drops lying in the world into powers when the hero touches one. checkDrop rolls whether a
 * drop appears, update tests each drop against the hero, and render draws a glow at each drop.
 * Both creating and collecting a drop ask the PowerAV for text and mark the powerup manager
 * active.
 */
package com.syvovel.powerups;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvovel.robobot.World;

public class DropManager {
    
    public Array<Drop> drops = new Array<Drop>();
    public float width;
    public Rectangle dbounds = new Rectangle();
    public int numDrops = 7;
    private float random;
    public PowerupManager powerupManager;
    
    public DropManager (PowerupManager pm) {
        this.powerupManager = pm;
        width = 64;
        dbounds.setSize(width, width);
    }
    
    public void update () {
        // position bounds, check for collision

        if (drops.size != 0) {
            for (int i = 0; i < drops.size; i++) {
                // The 64 by 64 box is centered on the drop, so a drop at (100, 100) covers 68 to
                // 132 on each axis.
                dbounds.setPosition(drops.get(i).x - dbounds.width * 0.5f,
                        drops.get(i).y - dbounds.height * 0.5f);
                if (dbounds.overlaps(powerupManager.playScreen.hero.bounds)) {
                    setPower(drops.get(i).type, drops.get(i).x, drops.get(i).y);
                    powerupManager.pav.prepareCache(drops.get(i).type, drops.get(i).x, drops.get(i).y);
                    powerupManager.active = true;
                    // Stepping i back keeps the loop on the drop that slid into the removed slot.
                    drops.removeIndex(i--);
                }
            }
        }
    }
    
    public void render (ShapeRenderer shaper) {
        World.blend();
        shaper.begin(ShapeRenderer.ShapeType.Filled);
        shaper.setColor(1, 1, 0, 0.1f);
        for (int i = 0; i < drops.size; i++) {
            for (int j = 0; j < 8; j++) {
                // This draws eight faint rings with radii from 16 to 44 in steps of 4, so the
                // overlap brightens the middle.
                shaper.circle(drops.get(i).x, drops.get(i).y, dbounds.width / 4 + j * dbounds.width / 16);
            }
        }
        shaper.end();
        World.unblend();
    }
    
    public void checkDrop (float x, float y) {
        random = (float) Math.random();
        if (random < 0.3f) {
            World.print("making drop from DropMan #56, random = " + random);
            makeDrop(x, y);
        }
    }
    
    public void makeDrop (float x, float y) {
        // The cast truncates, so with numDrops at 7 the type is 0 through 6.
        random = (float) (Math.random() * numDrops);
        drops.add(new Drop((int) random, x, y));
        powerupManager.pav.prepareCache(-1, x, y);
        powerupManager.active = true;
    }
    
    // Apply the power by setting values in the PowerMan
    public void setPower (int type, float x, float y) {
        powerupManager.powers.newPower(type, x, y);
        if (type == Powers.MIGHT) {
            // This gives a multiplier from 2 to 9. For example, a roll of 0.99 gives 0.99 * 8 + 2
            // = 9.92, which casts to 9.
            DoubleMightManager.multiplier = (int) (Math.random() * 8 + 2);
        }
    }
}
