/*
 * Runs mass abduction by giving each in-view enemy its own Abduction and driving them all each
 * frame. While the ABDUCTION bonus is on, newly visible enemies join. Every frame each abduction
 * updates and draws itself, and any abduction whose enemy has left the view is dropped, along with
 * that enemy from allEnemies. done is set only on a frame that starts with no abductions.
 */
package com.syvovel.powerups;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;

public class MassAbductionManager {

    public Array<Abduction> abs = new Array<Abduction>();
    public boolean done = false;
    public PowerupManager powerupManager;

    public MassAbductionManager (PowerupManager pm) {
        this.powerupManager = pm;
    }

    public void update (float delta) {
        done = false;
        // while the power is active, abduct every enemy in view not yet abducted
        if (powerupManager.powers.bonuses[Powers.ABDUCTION])
            powerupManager.mam.beginAbduction();
        if (abs.size != 0) {
            for (int i = 0; i < abs.size; i++)
                abs.get(i).update(delta, powerupManager.playScreen.shaper);
            if (powerupManager.powers.bonuses[Powers.ABDUCTION]) {
                beginAbduction();
                render(powerupManager.playScreen.shaper);
            }
            // remove abducted enemies that have left the view, along with their abductions
            for (int i = 0; i < abs.size; i++)
                if (!abs.get(i).e.inView) {
                    powerupManager.playScreen.enemyManager.allEnemies.removeValue(abs.get(i).e, true);
                    // Stepping i back keeps the loop on the abduction that slid into the removed
                    // slot.
                    abs.removeIndex(i--);
                }
        }
        else
            done = true;
    }

    public void render (ShapeRenderer shaper) {
        for (int i = 0; i < abs.size; i++) {
            abs.get(i).render(shaper);
            if (abs.get(i).finished)
                abs.removeIndex(i--);
        }
    }

    public void beginAbduction () {
        for (int i = 0; i < powerupManager.playScreen.enemyManager.enemies.size; i++) {
            if (powerupManager.playScreen.enemyManager.enemies.get(i).inView
                    && !powerupManager.playScreen.enemyManager.enemies.get(i).abducted) {
                // Setting abducted first stops later calls from making a second abduction for the
                // same enemy.
                powerupManager.playScreen.enemyManager.enemies.get(i).abducted = true;
                createAbduction(powerupManager.playScreen.enemyManager.enemies.get(i));
                // The sound flag is raised once for each new abduction.
                powerupManager.playScreen.sound.abductionq = true;
            }
        }
    }

    public void createAbduction (Enemy e) {
        abs.add(new Abduction (e));
    }
}
