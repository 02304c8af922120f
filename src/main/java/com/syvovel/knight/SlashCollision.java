/*
 * Applies target-slash damage to the knight manager's targets on each update. Damage is 5 when
 * blessed, otherwise 3. Each target is tested against all three rectangles of every TargetSlash. A
 * hit is applied only when addToStrikes accepts the enemy, and it queues either the death or the
 * hit sound.
 */
package com.syvovel.knight;

import com.syvovel.enemies.Enemy;

public class SlashCollision {

    public KnightManager knightManager;

    public Enemy en;

    public TargetSlash ts;

    public int dmg = 3;

    public SlashCollision(KnightManager k){
        knightManager = k;
    }

    public void update(){

        // Damage is recomputed every update, so toggling blessed takes effect on the next frame.
        if(knightManager.blessed){
            dmg = 5;
        }else{
            dmg = 3;
        }

        for(int i = 0; i< knightManager.targets.size; i++){
            en = knightManager.targets.get(i);
            testSlash(en);
        }
    }

    public void testSlash(Enemy en){
        for(int j = 0; j< knightManager.targetSlashes.size; j++){
            ts = knightManager.targetSlashes.get(j);
            if(ts.bounds1.overlaps(en.bounds) || ts.bounds2.overlaps(en.bounds) || ts.bounds3.overlaps(en.bounds)){
                if(ts.addToStrikes(en)){
                    knightManager.playScreen.enemyManager.enemyHitManager.enemyHit(en, dmg);
                    // Health is read after enemyHit so the queued sound reflects whether this hit
                    // was lethal.
                    if(en.health <= 0){
                        knightManager.playScreen.sound.enemyDeadq = true;
                    }else{
                        knightManager.playScreen.sound.enemyHitq = true;
                    }
                }
            }
        }
    }

}
