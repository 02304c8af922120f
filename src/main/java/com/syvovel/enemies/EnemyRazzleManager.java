package com.syvovel.enemies;

import com.badlogic.gdx.utils.Array;

public class EnemyRazzleManager {

    public Array<EnemyRazzle> erd;
    public EnemyManager enemyManager;

    public EnemyRazzleManager(EnemyManager enemyManager){
        erd = new Array<EnemyRazzle>();
        this.enemyManager = enemyManager;
    }

    public void update(float delta){
        for(int i = 0; i < erd.size; i++){
            erd.get(i).update(delta, enemyManager.playScreen.shaper);
            if(erd.get(i).dead){
                // removeIndex shifts later entries down, so i steps back to visit the entry that
                // moved into this slot.
                erd.removeIndex(i);
                i--;
            }

        }
    }

    public void newDazzler(float x, float y){
        erd.add(new EnemyRazzle(x, y));
    }
}
