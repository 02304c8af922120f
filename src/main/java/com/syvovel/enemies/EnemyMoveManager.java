/*
 * Moves an enemy one axis at a time by velocity times delta, keeping `bounds` at `pos`; a frozen
 * enemy neither moves nor gains gravity.
 */
package com.syvovel.enemies;

public class EnemyMoveManager {

    public EnemyManager enemyManager;

    public EnemyMoveManager(EnemyManager enemyManager){

        this.enemyManager = enemyManager;

    }

    public void tryHor(Enemy e, float delta) {
        if(!e.frozen){
            e.pos.x += e.vel.x * delta;
            e.bounds.setPosition(e.pos);
        }
    }

    public void tryVert(Enemy e, float delta) {
        if(!e.frozen){
            // Gravity changes the velocity before the position moves, so it already acts this
            // frame. For example, vel.y 0, gravity -10 and delta 0.1 give vel.y -1 and a move of
            // -0.1.
            e.vel.y += e.gravity * delta;
            e.pos.y += e.vel.y * delta;
            e.bounds.setPosition(e.pos);
        }
    }

}
