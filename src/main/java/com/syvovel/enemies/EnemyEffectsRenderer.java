/*
 * Holds only an EnemyManager reference and has no behavior.
 */
package com.syvovel.enemies;

public class EnemyEffectsRenderer {

    public EnemyManager enemyManager;
}
