/*
 * Owns the hero and links its managers for the play screen. The constructor builds the Hero,
 * resets it to spawn and puts it on the PlayScreen. It then creates the hit, state, move and
 * render managers, which read the hero back from here. Each frame, update runs hit handling, the
 * hero's own update, every ability, movement and then collisions. The move*, setShoot and rebound
 * methods only raise input flags on the move manager, which acts on them in its next update.
 */
package com.syvovel.hero;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemyabilities.FilledShapeRenderable;
import com.syvovel.enemyabilities.LineShapeRenderable;
import com.syvovel.play.PlayScreen;
import com.syvovel.robobot.World;

public class HeroMaster {


    public PlayScreen playScreen;
    public Hero hero;

    public Array<HeroAbility> abilities = new Array<HeroAbility>();

    public HeroHitManager heroHitManager;
    public HeroStateManager heroStateManager;
    public HeroMoveManager heroMoveManager;
    public HeroRenderManager heroRenderManager;

    public HeroMaster(PlayScreen playScreen, Vector2 pos){
        this.playScreen = playScreen;

        hero = new Hero(pos);
        hero.resetToSpawn();
        playScreen.hero = hero;

        // The managers are built after hero is set because the move manager copies heroMaster.hero
        // in its constructor and passes itself on to the shoot and magic managers.
        heroHitManager = new HeroHitManager(this);
        heroStateManager = new HeroStateManager(this);
        heroMoveManager = new HeroMoveManager(this);
        heroRenderManager = new HeroRenderManager(this);

    }


    public void update(float dt){

        // A pending hit is handled once and its flag cleared, before the hero and its abilities
        // update this frame.
        if(hero.heroHit){
            heroHitManager.heroHit();
            hero.heroHit = false;
        }

        hero.update(dt);

        for(HeroAbility ha : abilities){
            ha.update(dt);
        }

        // While DEAD the move manager is not updated, so its one-frame input flags are not
        // cleared and carry over.
        if(hero.state != Hero.DEAD) {
            heroMoveManager.update(dt);
        }

        // STUN and DEAD skip the collision pass.
        if(hero.state != Hero.STUN && hero.state != Hero.DEAD){
            playScreen.collisionMaster.update(playScreen.shaper);
        }


        //Reset hero on death
        if(hero.deadTime > 1f) {
            hero.deadTime = 0;
            hero.resetToSpawn();
            playScreen.sound.heroDeadDisabled = false;
        }

    }


    public void render(){
        heroRenderManager.render();

        if(hero.character == Hero.KNIGHT) {
            heroMoveManager.heroMagicManager.render();
        }

        // ShapeRenderer draws one ShapeType per begin/end, so abilities are split into a filled
        // pass and then a line pass, both inside World.blend and unblend; an ability that
        // implements both interfaces draws in both passes.
        World.blend();
        playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
        for(HeroAbility ha : abilities){
            if(ha instanceof FilledShapeRenderable){
                ((FilledShapeRenderable) ha).renderFilled(playScreen.shaper);
            }
        }
        playScreen.shaper.end();


        playScreen.shaper.begin(ShapeRenderer.ShapeType.Line);
        for(HeroAbility ha : abilities){
            if(ha instanceof LineShapeRenderable){
                ((LineShapeRenderable) ha).renderLine(playScreen.shaper);
            }
        }
        playScreen.shaper.end();
        World.unblend();

    }

    /**
     * ROBOBOT starts with STAR and KNIGHT with VIRTUE. Any other character keeps
     * its current weapon value.
     */
    public void initWeapon(){
        if(hero.character ==  Hero.ROBOBOT){
            heroMoveManager.weapon = Weapon.STAR;
        }
        else if(hero.character == Hero.KNIGHT){
            heroMoveManager.weapon = Weapon.VIRTUE;
        }
    }

    public void setShoot(){
        heroMoveManager.setShoot(true);
    }

    public void moveLeft(){
        heroMoveManager.setLeft(true);
    }

    public void moveRight(){
        heroMoveManager.setRight(true);
    }

    public void moveJump(){
        //remove platform fixation
        if(hero.yfix){
            hero.yfix = false;
        }
        heroMoveManager.setJump(true);
    }

    public void moveDash(){
        heroMoveManager.setDash(true);
    }

    public void rebound(){
        heroMoveManager.setRebound(true);
    }


}
