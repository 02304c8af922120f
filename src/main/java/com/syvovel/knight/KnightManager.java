/*
 * Runs the knight's slash attack. createHeroNormal spawns a slash from the hero's center: a
 * KnightSlash in the hero's facing direction when there are no targets, otherwise a TargetSlash
 * toward the nearest target from slashTargets. When the hero is the KNIGHT, each update refreshes
 * slashTargets, advances both slash lists and drops dead slashes, prunes dead targets, and runs
 * SlashCollision before drawing. Rendering draws slashes filled, then a pulsing yellow ring and a
 * translucent health arc around each target.
 */
package com.syvovel.knight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;
import com.syvovel.hero.Hero;
import com.syvovel.play.PlayScreen;

public class KnightManager {

    public PlayScreen playScreen;

    public KnightTargets slashTargets;

    public Enemy de;

    public SlashCollision slashCollision;

    public Array<Enemy> targets = new Array<>();
    public Array<Enemy> nonTargets = new Array<>();

    public Array<KnightSlash> slashes = new Array<>();
    public Array<TargetSlash> targetSlashes = new Array<>();

    /**
     * Hero center captured on the most recent createHeroNormal call.
     */
    public float x = 0, y = 0;

    /**
     * When true, new slashes get push 256 instead of the default, and SlashCollision deals 5
     * damage instead of 3.
     */
    public boolean blessed = false;

    public KnightManager(PlayScreen playScreen){
        this.playScreen = playScreen;
        slashTargets = new KnightTargets(this);
        slashCollision = new SlashCollision(this);
    }
    public void createHeroNormal(){
        x = playScreen.hero.bounds.x + playScreen.hero.bounds.width/2;
        y = playScreen.hero.bounds.y + playScreen.hero.bounds.height/2;
        // The blessed and plain branches differ only in the explicit push of 256f passed to the
        // slash constructors.
        if(blessed){
            if(targets.size == 0){
                slashes.add(new KnightSlash(x, y, playScreen.hero.dir, 256f));
            }else{
                targetSlashes.add(new TargetSlash(x, y, slashTargets.getNearest(x, y), 256f));
            }
        }else {
            if(targets.size == 0){
                slashes.add(new KnightSlash(x, y, playScreen.hero.dir));
            }else{
                targetSlashes.add(new TargetSlash(x, y, slashTargets.getNearest(x, y)));
            }
        }
        // Set on every call, whichever kind of slash was spawned.
        playScreen.hero.knightAttack = true;
    }
    public void updateTargets(){
        // Targets at or below zero health are removed; the i-- re-checks the element that shifts
        // into slot i.
        for(int i = 0; i< targets.size; i++){
            if(targets.get(i).health <= 0){
                targets.removeIndex(i--);
            }
        }
    }
    public void update(float d){
        // Only the KNIGHT runs this; for any other character slashes neither advance nor draw.
        if(playScreen.hero.character == Hero.KNIGHT) {
            slashTargets.update();

            // Each slash is updated before its dead flag is read, so a slash is removed on the
            // same frame it times out.
            for (int i = 0; i < slashes.size; i++) {
                slashes.get(i).update(d);
                if (slashes.get(i).dead) {
                    slashes.removeIndex(i--);
                }
            }
            for (int i = 0; i < targetSlashes.size; i++) {
                targetSlashes.get(i).update(d);
                if (targetSlashes.get(i).dead) {
                    targetSlashes.removeIndex(i--);
                }
            }

            // Dead targets are pruned before collision so SlashCollision only tests living
            // enemies.
            updateTargets();
            slashCollision.update();
            render(d);
        }
    }
    public void render(float d){
        Gdx.gl.glEnable(GL20.GL_BLEND);
        playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
        for(int i =0; i< slashes.size; i++){
            slashes.get(i).render(playScreen.shaper);
        }
        for(int i = 0; i< targetSlashes.size; i++){
            targetSlashes.get(i).render(playScreen.shaper);
        }
        playScreen.shaper.end();
        renderTargetCircle(d);
    }
    /**
     * Ring radius is 3/5 of the target's height plus height/10 times sin(stateTime*10), so it
     * pulses between 0.5 and 0.7 of the height; for height 50 it swings from 25 to 35.
     */
    public void renderTargetCircle(float d){
        playScreen.shaper.begin(ShapeRenderer.ShapeType.Line);
        playScreen.shaper.setColor(Color.YELLOW);
        for(int i = 0; i< targets.size; i++){
            de = targets.get(i);
            playScreen.shaper.circle(de.bounds.x + de.bounds.width/2, de.bounds.y + de.bounds.height/2, (float)(de.bounds.height * 3f/5 + (de.bounds.height / 10f * Math.sin(playScreen.hero.stateTime * 10))));
        }
        playScreen.shaper.end();

        Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
        playScreen.shaper.setColor(1f, 1f, 1f, 0.3f);
        playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
        for(int i = 0; i< targets.size; i++){
            de = targets.get(i);
            // Filled arc starting at 90 degrees whose sweep is the health fraction of a full
            // circle; health 3 of maxHealth 4 gives 270 degrees.
            playScreen.shaper.arc(de.bounds.x + de.bounds.width/2, de.bounds.y + de.bounds.height/2, (float)(de.bounds.height * 3f/5 + (de.bounds.height / 10f * Math.sin(playScreen.hero.stateTime * 10))), 90, ((float)de.health/de.maxHealth * 360));
        }
        playScreen.shaper.end();

        Gdx.graphics.getGL20().glDisable(GL20.GL_BLEND);
    }
    public void updatetargets(){
        // Removes targets with health at or below zero, stepping i back after each removal.
        for(int i = 0; i< targets.size; i++){
            if(targets.get(i).health <= 0){
                targets.removeIndex(i--);
            }
        }
    }
    /**
     * Returns false, leaving targets unchanged, when the same enemy reference is already present.
     */
    public boolean addToTargets(Enemy e){
        boolean valid = true;
        for(int i = 0; i< targets.size; i++){
            if(e == targets.get(i)){
                valid = false;
            }
        }
        if(valid) {
            targets.add(e);
        }
        return valid;
    }
}
