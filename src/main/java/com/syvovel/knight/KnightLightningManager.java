/*
 * Draws lightning bolts from the hero to a set of enemies while the aura type is RAGE. addChained
 * pairs each new enemy with a LightningBolt at the same index, so chained and chains are parallel
 * arrays and any removal must drop the same index from both. Each update first prunes enemies with
 * no health, then re-aims every bolt at its enemy's center and draws it in line mode.
 */
package com.syvovel.knight;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.aura.AuraManager;
import com.syvovel.enemies.Enemy;
import com.syvovel.hero.Hero;
import com.syvovel.lightning.LightningBolt;
import com.syvovel.play.PlayScreen;

public class KnightLightningManager {

    public PlayScreen playScreen;
    public Hero hero;

    public Array<Enemy> chained = new Array<>();
    public Array<LightningBolt> chains = new Array<>();


    public Enemy en;
    public LightningBolt lb;
    /**
     * Scratch vector reused for each enemy's center, so no vector is allocated per bolt per frame.
     */
    public Vector2 fin = new Vector2();

    public KnightLightningManager(PlayScreen playScreen){
        this.playScreen = playScreen;
        this.hero = playScreen.hero;
    }

    public void update(float d){
        // Chains exist only while the aura type is RAGE; any other type drops every enemy and bolt at
        // once.
        if(playScreen.auraManager.type == AuraManager.RAGE) {
            updateChained();
            playScreen.shaper.begin(ShapeRenderer.ShapeType.Line);
            for (int i = 0; i < chained.size; i++) {
                en = chained.get(i);
                fin.set(en.bounds.x + en.bounds.width / 2, en.bounds.y + en.bounds.height / 2);
                chains.get(i).setStart(hero.pos);
                chains.get(i).setFinish(fin);
                chains.get(i).update(d);
                chains.get(i).render(playScreen.shaper);
            }
            playScreen.shaper.end();
        }else{
            chained.clear();
            chains.clear();
        }
    }

    public void updateChained(){
        // Removing from chains at the same index keeps the pairing intact, and the i-- makes the
        // element shifted into slot i get checked next.
        for(int i = 0; i< chained.size; i++){
            if(chained.get(i).health <= 0){
                chains.removeIndex(i);
                chained.removeIndex(i--);
            }
        }
    }

    public void addChained(Enemy e){
        boolean valid = true;
        // Duplicates are matched by reference; a duplicate leaves both arrays and its electricuted
        // flag untouched.
        for(int i = 0; i< chained.size; i++){
            if(e == chained.get(i)) valid = false;
        }
        if(valid) {
            e.electricuted = true;
            chained.add(e);
            // The bolt is created from the hero's center to the enemy's center; update re-aims it
            // every frame afterward.
            chains.add(new LightningBolt(hero.bounds.x + hero.bounds.width/2, hero.bounds.y + hero.bounds.height/2, e.bounds.x + e.bounds.width/2, e.bounds.y + e.bounds.height/2));
        }
    }

}
