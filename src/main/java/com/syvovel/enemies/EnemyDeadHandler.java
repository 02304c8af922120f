/*
 * Receives enemy-death callbacks from EnemyHitManager; both handlers have empty bodies.
 */
package com.syvovel.enemies;

import com.syvovel.play.PlayScreen;

public class EnemyDeadHandler {

    public PlayScreen playScreen;

    public EnemyDeadHandler(PlayScreen playScreen) {
        this.playScreen = playScreen;
    }

    public void onEnemyDead(Enemy enemy) {
    }

    public void doMace() {
    }

}
