/*
 * Keeps a list of razzle effects created at given points. Each update advances every effect with
 * the play screen's shape renderer and drops those marked dead.
 */
package com.syvovel.enemies;

import com.badlogic.gdx.utils.Array;

public class EnemyRazzleManager {

    public Array<EnemyRazzle> dazzlers;
    public EnemyManager enemyManager;

    public EnemyRazzleManager(EnemyManager enemyManager){
        dazzlers = new Array<EnemyRazzle>();
        this.enemyManager = enemyManager;
    }

    public void update(float delta){
        for(int i = 0; i < dazzlers.size; i++){
            dazzlers.get(i).update(delta, enemyManager.playScreen.shaper);
            if(dazzlers.get(i).dead){
                // Removing shifts the later effects down one slot, so the index steps back to
                // avoid skipping the next one.
                dazzlers.removeIndex(i);
                i--;
            }

        }
    }

    public void newDazzler(float x, float y){
        dazzlers.add(new EnemyRazzle(x, y));
    }
}
