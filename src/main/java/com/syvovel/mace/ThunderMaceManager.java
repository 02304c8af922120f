/*
 * While active, pins the mace's ctr to the hero's bounds position and updates it each frame.
 * chained and chains are parallel lists: entry k of chains is the lightning bolt to enemy k.
 * collectChained adds in-view enemies that overlap the mace bounds and clears electricuted on the
 * rest. updateChained then drops dead or unelectrified enemies together with their bolts.
 */
package com.syvovel.mace;

import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;
import com.syvovel.lightning.LightningBolt;
import com.syvovel.play.PlayScreen;

public class ThunderMaceManager {

    public Array<Enemy> chained = new Array<Enemy>();
    public Array<LightningBolt> chains = new Array<LightningBolt>();

    public Mace mace;
    private float stateTime;

    public boolean active = false;

    public PlayScreen playScreen;
    public Enemy en;

    public ThunderMaceManager(PlayScreen playScreen) {
        this.playScreen = playScreen;

        mace = new Mace(this.playScreen);
    }

    public void update(float delta) {
        if (active) {
            stateTime += delta;

            mace.ctr.x = playScreen.hero.bounds.x;
            mace.ctr.y = playScreen.hero.bounds.y;

            mace.update(delta);
        }
    }

    public void updateChained() {
        for (int i=0; i<chained.size; i++) {
            if (chained.get(i).health <=0 || !chained.get(i).electricuted) {
                // Removing the same index from both lists keeps them aligned; i-- revisits the
                // slot the next entry moved into.
                chains.removeIndex(i);
                chained.removeIndex(i);
                i--;
            }
        }
    }

    public void  collectChained() {
        for (int i=0; i<playScreen.enemyManager.enemies.size; i++) {
            en = playScreen.enemyManager.enemies.get(i);
            if (en.inView && en.bounds.overlaps(mace.bounds)) {
                addChained(en);
            } else {
                en.electricuted = false;
            }
        }
    }

    public void addChained(Enemy e) {
        boolean valid=true;
        for (int i=0; i<chained.size; i++) {
            // Compared by reference, so an enemy already chained gets no second bolt.
            if (e==chained.get(i)) {
                valid = false;
            }
        }
        if (valid) {
            e.electricuted = true;
            chained.add(e);
            chains.add(new LightningBolt(mace.ctr.x, mace.ctr.y,
                    e.bounds.x+(e.bounds.width/2f),e.bounds.y+(e.bounds.height/2f)));
        }
    }
}
