package com.syvovel.powerups;

public class ImmunityManager {

    public boolean done = false;
    public PowerupManager powerupManager;

    public ImmunityManager (PowerupManager pm) {
        this.powerupManager = pm;
    }

    /**
     * Sets all three flags from the IMMUNITY bonus on every call, so immunity and the stopwatch stop
     * switch on and off together.
     */
    public void update () {
        done = false;
        if (powerupManager.powers.bonuses[Powers.IMMUNITY]) {
            powerupManager.playScreen.enemyManager.enemyCollisionMaster.fullImmunity = true;
            powerupManager.playScreen.hero.fullImmunity = true;
            powerupManager.playScreen.progressTracker.stopwatch.timeStop = true;
        }
        else {
            done = true;
            powerupManager.playScreen.enemyManager.enemyCollisionMaster.fullImmunity = false;
            powerupManager.playScreen.hero.fullImmunity = false;
            powerupManager.playScreen.progressTracker.stopwatch.timeStop = false;
        }
    }
}
