/*
 * Runs the leaf storm. While the BLUSTER bonus is on, it spawns waves of leaves to the left of the
 * camera, and each frame it moves, draws and removes them. A leaf is dropped when it passes the
 * view's right edge or touches an in-view enemy, which takes one hit. done turns true only when no
 * leaves remain, so the storm plays out after the bonus ends.
 */
package com.syvovel.powerups;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;
import com.syvovel.robobot.World;

public class BlusteryDayManager {

    // While active, spawns leaves to the left of the screen that fly right and spin,
    // hitting any enemies in view that they touch
    public float textureWidth, textureHeight;
    public Array<Leaf> leaves = new Array<Leaf>();
    public Rectangle leafBounds = new Rectangle();
    public Leaf l;
    public Enemy e;
    public boolean done = false;
    public float stateTime = 0f;
    public float createTime = 0.250f;
    public PowerupManager powerupManager;

    public BlusteryDayManager (PowerupManager pm) {
        this.powerupManager = pm;
        textureWidth = pm.playScreen.art.leaf.getWidth();
        textureHeight= pm.playScreen.art.leaf.getHeight();
    }

    public void update (float delta) {
        done = false;
        // While the BLUSTER bonus is off, stateTime stays at zero, so the first wave comes a full
        // createTime after the power turns on.
        if (powerupManager.powers.bonuses[Powers.BLUSTER]) {
            stateTime += delta;
        }
        else
            stateTime = 0f;
        // At 60 frames a second, stateTime passes 0.25 on the 16th frame. It resets to zero, so
        // leftover time does not carry over to the next wave.
        if (stateTime > createTime) {
            stateTime = 0f;
            newLeaf(10);
            powerupManager.playScreen.sound.fireworksq = true;
        }
        powerupManager.playScreen.batch.begin();
        for (int i = 0; i < leaves.size; i++) {
            l = leaves.get(i);
            l.update(delta);
            powerupManager.playScreen.batch.setColor(l.c);
            // The rotation origin is half the unscaled texture size, and the rotation is the
            // leaf's count in degrees.
            powerupManager.playScreen.batch.draw(powerupManager.playScreen.art.leaf, l.x, l.y,
                    (int)(textureWidth/2), (int)(textureHeight/2), l.width, l.height,
                    1f, 1f, l.count, 0, 0, (int)textureWidth, (int)textureHeight, false, false);
            if (checkOffScreenRight(l))
                leaves.removeValue(l, true);
            else
                checkCollision(l);
            // A removed leaf shifts the next one into index i, so i is stepped back to visit it.
            if (!leaves.contains(l, true))
                i--;
        }
        powerupManager.playScreen.batch.end();
        if (leaves.size == 0)
            done = true;
    }

    public void checkCollision (Leaf l) {
        // The hit box is a fixed 32 by 32 at the leaf's position, whatever the leaf's scale.
        leafBounds.set(l.x, l.y, 32, 32);
        for (int i = 0; i < powerupManager.playScreen.enemyManager.enemies.size; i++) {
            e = powerupManager.playScreen.enemyManager.enemies.get(i);
            if (e.inView) {
                if (e.bounds.overlaps(leafBounds)) {
                    powerupManager.playScreen.enemyManager.enemyHitManager.enemyHit(e, 1);
                    leaves.removeValue(l, true);
                }
            }
        }
    }

    public boolean checkOffScreenRight (Leaf l) {
        return l.x > powerupManager.playScreen.mapRenderer.getViewBounds().x
                + powerupManager.playScreen.mapRenderer.getViewBounds().width;
    }

    public void newLeaf (int num) {

        // Each leaf starts 1.1 screen widths left of the camera's center, and the Leaf constructor
        // picks a random height up to one screen above the camera's y.
        for (int i = 0; i < num; i++)
            leaves.add(new Leaf(powerupManager.playScreen.cam.position.x  - World.scrWd * 1.1f, // start x
                    powerupManager.playScreen.cam.position.y, World.scrWd, World.scrHt, // start y, screen width, screen height
                    powerupManager.playScreen.art.leaf.getWidth(), powerupManager.playScreen.art.leaf.getHeight()));

    }

}
