package com.syvovel.powerups;

public class DoubleMightManager {

    public boolean done = false;
    /**
     * Set when a type 2 drop is collected, and read by PowerAV to pick the message prefix.
     */
    public static int multiplier;
    public PowerupManager powerupManager;

    public DoubleMightManager (PowerupManager pm) {
        this.powerupManager = pm;
    }

    /**
     * Copies the MIGHT bonus into doubleMight on every call. done marks the power as inactive.
     */
    public void update () {
        done = false;
        if (powerupManager.powers.bonuses[Powers.MIGHT]) {
            powerupManager.playScreen.enemyManager.enemyHitManager.doubleMight = true;
        }
        else {
            done = true;
            powerupManager.playScreen.enemyManager.enemyHitManager.doubleMight = false;
        }
    }
}
