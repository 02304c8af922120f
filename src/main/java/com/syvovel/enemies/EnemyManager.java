/*
 * Tracks every enemy and, each frame, decides which ones are on screen. Only those get brain and
 * collision updates and are handed to the renderer through the rebuilt `enemies` list. Enemies
 * that have just left the view have their abilities notified, and the spawners are advanced. In
 * HUNT mode an emptied `allEnemies` latches a win that plays the fanfare once. It then starts a
 * timer that marks the level complete after three seconds. The constructor wires each sub-manager
 * back to this object, and `setHero` must run before the factory can use the hero.
 */
package com.syvovel.enemies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.hero.Hero;
import com.syvovel.play.PlayScreen;
import com.syvovel.progress.GameStateMaster;

public class EnemyManager {

    public PlayScreen playScreen;

    public Array<EnemySpawner> spawns;
    public Array<Enemy> enemies;
    public Enemy ue;
    public Enemy acquisition;
    public EnemyFactory ef;
    public EnemyBrain enemyBrain;
    public EnemyMoveManager enemyMoveManager;
    public EnemyRenderManager enemyRenderManager;
    public EnemyCollisionMaster enemyCollisionMaster;
    public EnemyHitManager enemyHitManager;
    public EnemyRazzleManager enemyRazzleManager;
    public Hero hero;

    /**
     * Holds the previous frame's `inView` of whichever enemy `update` is currently processing; it
     * is reused for each enemy, not kept per enemy.
     */
    public boolean inViewLastFrame;

    public EnemyDeadHandler enemyDeadHandler;
    public float targetHeight;
    public float targetWidth;
    public float targetHealth;
    public Vector2 target;
    /**
     * Seconds elapsed since the win latched; it stays at zero until `allEnemiesKilled` is set.
     */
    public float stateTime;
    public boolean allEnemiesKilled;
    /**
     * The full set of enemies, while `enemies` holds only those in view this frame and is what
     * rendering iterates.
     */
    public Array<Enemy> allEnemies;

    public EnemyManager(PlayScreen playScreen) {
        spawns = new Array<EnemySpawner>();
        enemies = new Array<Enemy>();
        allEnemies = new Array<Enemy>();
        enemyBrain = new EnemyBrain();
        enemyDeadHandler = new EnemyDeadHandler(playScreen);
        target = new Vector2();
        stateTime = 0f;
        allEnemiesKilled = false;

        // Must be assigned before the sub-managers are built, because the `EnemyRenderManager`
        // constructor reads `playScreen.batch` and `playScreen.shaper` through this object.
        this.playScreen = playScreen;
        ef = new EnemyFactory(playScreen.sound);
        enemyBrain.setEnemyManager(this);
        enemyMoveManager = new EnemyMoveManager(this);
        enemyRenderManager = new EnemyRenderManager(this);
        enemyCollisionMaster = new EnemyCollisionMaster(playScreen);
        enemyCollisionMaster.setEnemyManager(this);
        enemyHitManager = new EnemyHitManager(this);
        enemyRazzleManager = new EnemyRazzleManager(this);

    }

    public void endInit(){
    }

    /**
     * Also passes the hero to the factory, so enemies built before this call don't get it from
     * here.
     */
    public void setHero(Hero hero) {
        this.hero = hero;
        ef.setHero(hero);
    }

    public void update(float delta){

        // The visible list is rebuilt from scratch each frame; without clearing it, enemies would
        // be added again every frame.
        enemies.clear();

        for(int i = 0; i<allEnemies.size; i++){
            ue = allEnemies.get(i);

            // Captured before `inView` is overwritten, so the leaving-view transition below can be
            // detected.
            inViewLastFrame = ue.inView;
            // Any overlap counts, so an enemy only partly on screen is treated as visible.
            ue.inView = playScreen.mapRenderer.getViewBounds().overlaps(ue.bounds);

            if(ue.inView){
                // Off-screen enemies get no brain or collision update at all, so they stay where
                // they were until they come back into view.
                updateEnemy(ue, delta);
                enemies.add(ue);
            }


            //notify the enemy's abilities once it leaves the view
            if(inViewLastFrame && !ue.inView){
                for(int j = 0; j < ue.abilities.size; j++){
                    ue.abilities.get(j).outOfView();
                }

            }
        }

        // Spawners are advanced every frame whether or not their enemies are visible.
        for (EnemySpawner spawn : spawns) {
            spawn.update(delta);
        }


        // The win only counts in HUNT mode. The flag latches, so the fanfare and the stopwatch win
        // fire once rather than every frame.
        if((allEnemies.size <= 0) && GameStateMaster.mode == GameStateMaster.HUNT){
            if(!allEnemiesKilled){
                playScreen.music.setSong("fanfare");
                playScreen.music.playNonLooping();
                playScreen.progressTracker.stopwatch.win = true;
            }
            allEnemiesKilled = true;

        }

        // For example, at 60 frames per second delta is about 0.0167, so the timer passes 3 about
        // 180 frames after the win frame.
        if(allEnemiesKilled){
            stateTime += delta;
        }

        // A strict comparison, so exactly 3.0 seconds does not yet complete the level; once it
        // passes, `levelComplete` is set again on every later frame.
        if(stateTime > 3f){
            playScreen.levelComplete = true;
        }


    }

    /**
     * The brain runs before collision for the same enemy; `update` calls this only for enemies in
     * view.
     */
    public void updateEnemy(Enemy e, float delta){
            enemyBrain.updateEnemy(e, delta);
            enemyCollisionMaster.updateEnemy(e, delta);
    }

    /**
     * Draws the sprites and ability shapes first, then advances the razzle effects with the play
     * screen's shape renderer.
     */
    public void render(float delta){
        enemyRenderManager.render();
        enemyRazzleManager.update(delta);
    }

    public void enemyHit(Enemy enemy, int dmg) {
        enemyHitManager.enemyHit(enemy, dmg);
    }

    public void enemyDashed(Enemy enemy) {
        enemyHitManager.enemyDashed(enemy);
    }

    public void removeDead(Enemy enemy) {
    }

}
