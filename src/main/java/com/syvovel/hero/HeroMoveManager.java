/*
 * Turns one-frame input flags into hero velocity, state changes and attacks on the shared Hero.
 * Each update first refreshes the shoot manager's copies and runs the magic manager. It then calls
 * apply unless the hero is stunned, and advances the stun and rebound timers. apply sets
 * horizontal speed, starts or damps a jump, dashes or casts magic, rebounds and shoots, each
 * through a try* method that checks state and timers. tryHor and tryVert move pos and bounds by
 * velocity times delta.
 */
package com.syvovel.hero;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.syvovel.play.PlayScreen;
import com.syvovel.robobot.World;

/**
 * Input flags set by HeroMaster last one frame. update applies them and then clears them, except
 * that dash survives while state is DASH.
 */
public class HeroMoveManager {


    //managers
    public HeroMaster heroMaster;
    public Hero hero;
    public HeroShootManager heroShootManager;
    public HeroMagicManager heroMagicManager;

    public PlayScreen playScreen;

    //util variables
    public int weapon;
    public int stop = 0;
    public float delta;

    //unit conversion
    public float unit;
    public float ppu;
    public float upp;
    public float unitsPerPixel;
    public float pixelsPerUnit;

    //physics
    public float gravity;
    public float mxv;
    public float jv;
    private float leftAccel;
    private float rightAccel;
    private float accel;

    //flags
    public boolean left;
    public boolean right;
    public boolean jump;
    public boolean shoot;
    public boolean dash;
    public boolean rebound;

    public boolean movable = true;
    //boolean
    public boolean canDash = true;
    public boolean canShoot = true;

    public HeroMoveManager(HeroMaster heroMaster){
        this.heroMaster = heroMaster;
        hero = heroMaster.hero;

        heroShootManager = new HeroShootManager(this);
        heroMagicManager = new HeroMagicManager(this);

        // 32 pixels per unit: ppu and pixelsPerUnit are 32, and upp and unitsPerPixel are 1/32 =
        // 0.03125. Speeds below are scaled by unit.
        unit = 32.0f;
        ppu = unit;
        upp = 1.0f / unit;
        unitsPerPixel = upp;
        pixelsPerUnit = ppu;

        gravity = World.gravity;
        // jv has the opposite sign to World.gravity at 70% of its size, so a jump starts against
        // gravity. mxv 8 gives a running speed of 8 × 32 = 256, applied as pos += delta × vel.
        jv  =  -gravity * .7f;
        mxv = 8f;

        accel = mxv * (1f);
        leftAccel = -1f * accel;
        rightAccel = accel;

    }

    /**
     * This constructor sets only playScreen, hero and the unit values. heroMaster, the shoot and
     * magic managers and the physics values stay unset, and update relies on those managers.
     */
    public HeroMoveManager(PlayScreen playScreen) {
        this.playScreen = playScreen;
        hero = playScreen.hero;

        unit = 32.0f;
        ppu = unit;
        upp = 1.0f / unit;
        unitsPerPixel = upp;
        pixelsPerUnit = ppu;
    }


    public void update(float dt){
        heroShootManager.update();
        heroMagicManager.update(dt);

        delta = dt;

        if (hero.state != Hero.STUN) { //not stunned
            apply();
        }else {
            //stunned: recover after half a second
            hero.stunTime += delta;
            if (hero.stunTime > .5f) {
                hero.stunTime = 0;
                // Leaving the stun puts the hero in JUMP and marks it hurt.
                hero.state = Hero.JUMP;
                hero.hurt = true;
            }
        }

        // A rebound lasts until 0.35 of dt has built up. It then ends in JUMP with zero velocity
        // and the dash cooldown fully reset, so the hero can dash again at once.
        if(hero.state == Hero.REBOUND) {
            hero.reboundTime += dt;
            if (hero.reboundTime > .35f) {
                hero.reboundTime = 0;
                rebound = false;
                hero.state = Hero.JUMP;
                hero.dashCoolDownTime = 0;
                canDash = true;
                hero.dashCoolDown = false;
                hero.vel.set(0,0);
                heroMaster.playScreen.sound.dashDisabled = false;
            }
        }

        right = false;
        left = false;
        jump = false;
        shoot = false;

        if(hero.state != Hero.DASH) {
            dash = false;
        }

    }


    public void render(SpriteBatch sb, ShapeRenderer shaper){
        shaper.begin(ShapeRenderer.ShapeType.Line);
        shaper.rect(hero.bounds.x,hero.bounds.y,hero.bounds.width,hero.bounds.height);
        shaper.end();
    }

    public void setStill(){}

    public void setShoot(boolean shoot){this.shoot = shoot;}

    /**
     * Input is ignored during REBOUND, so a key can neither turn the hero nor cancel the
     * knockback; otherwise the key also sets dir.
     */
    public void setLeft(boolean left){
        if(hero.state != Hero.REBOUND) {
            this.left = left;
            hero.dir = Hero.LEFT;
        }
    }

    public void setRight(boolean right){
        if(hero.state != Hero.REBOUND) {
            this.right = right;
            hero.dir = Hero.RIGHT;
        }
    }

    public void setJump(boolean jump){
        this.jump = jump;
    }

    public void setDash(boolean dash){
        this.dash = dash;
    }

    /**
     * Setting true switches the state to REBOUND at once. The flag stays set until the rebound
     * timer in update clears it, so apply calls tryRebound on every frame of the rebound.
     */
    public void setRebound(boolean rebound){
        this.rebound = rebound;
        if(this.rebound){
            hero.state = Hero.REBOUND;
        }
    }

    public void setMovable(boolean m){movable = m;}

    public void setCanDash(boolean canDash){this.canDash = canDash;}


    /**
     * With a key held this changes vel.x by ±8 × delta × 32 per call. With no key it multiplies
     * vel.x by 0.8, e.g. 256 → 204.8 → 163.84.
     */
    private void accel(){
        if(right){
            accel = rightAccel;
        }else if (left){
            accel = leftAccel;
        }else{
            accel = 0;
        }

        if(accel == 0) {
            System.out.println("accel"+accel);
            System.out.println("vel"+hero.vel.x);
            hero.vel.x *= .8f;
            System.out.println("vel after *= .8f\t"+hero.vel.x);
        } else {
            hero.vel.x += accel * delta * unit;
        }
    }


    public void apply(){

        // Horizontal speed is set outright, not accelerated: right gives 256, left -256 and
        // neither 0. With both held, the right branch sets 256 and the left block then overwrites
        // it, so left wins.
        if(right){
            hero.vel.x = mxv * unit;
            hero.xfix = false;
        }else if(!left) {
            hero.vel.x = 0;
        }
        if(left){
            hero.vel.x = -mxv * unit;
            hero.xfix = false;
        }else if(!right) {
            hero.vel.x = 0;
        }


        // A frame without jump input calls tryJumpCancel, which cuts a rising jump short and arms
        // the knight's double jump.
        if(jump){
            tryJump();
        }
        else{
            tryJumpCancel();
        }

        if(dash){
            if(hero.character == Hero.KNIGHT) {
                heroMagicManager.tryMagic(weapon);
            }
            else {
                tryDash();
            }

        }

        if(rebound){
            tryRebound();
        }


        if(shoot){
            heroShootManager.tryShoot();
        }

    }


    public void reset(){}

    /**
     * Unlike HeroShootManager.tryShoot, this also sets newAttack and lowers newTime by 0.4, and it
     * reads this class's canShoot directly; weapon codes outside the cases create nothing.
     */
    public void tryShoot(){

        if(canShoot){
            canShoot = false;

            hero.newAttack = true;
            hero.newTime -= .4f;

            switch(weapon){
                case Weapon.STAR:
                    heroMaster.playScreen.starManager.createHeroNormal();
                    break;
                case Weapon.LIGHTNING:
                    heroMaster.playScreen.lightningManager.createHeroNormal();
                    break;
                case Weapon.SNOW:
                    heroMaster.playScreen.snowManager.createHeroNormal();
                    break;
                case Weapon.FIRE:
                    heroMaster.playScreen.fireManager.createHeroNormal();
                    break;
                case Weapon.DARK:
                    heroMaster.playScreen.darkManager.createHeroNormal();
                    break;
                case Weapon.SOLAR:
                    heroMaster.playScreen.solarManager.createHeroNormal();
                    break;
                case Weapon.FIGHT:
                    heroMaster.playScreen.fightManager.createHeroNormal();
                    break;
                case Weapon.KNIGHT:
                    heroMaster.playScreen.knightManager.createHeroNormal();
                    break;
            }
        }

    }

    /**
     * Moves by delta × vel.x and copies both coordinates into bounds, so bounds sits at pos after
     * this call.
     */
    public void tryHor(){
        hero.pos.x += delta * hero.vel.x;
        hero.bounds.x = hero.pos.x;
        hero.bounds.y = hero.pos.y;
    }

    public void tryVert(){

        // While the hero is fixed to a platform, vertical speed is held at 0 and neither pos nor
        // bounds moves here.
        if(hero.yfix){
            hero.vel.y = 0;
        }
        else{

            if(hero.character == Hero.ROBOBOT) {

                // ROBOBOT skips gravity while dashing or rebounding: a dash keeps its height, and
                // a rebound moves by its set vel.y without gravity changing it.
                if(hero.state != Hero.DASH && hero.state != Hero.REBOUND){
                    hero.vel.y += delta * gravity;
                    hero.pos.y += delta * hero.vel.y;
                }
                if(hero.state == Hero.REBOUND){
                    hero.pos.y += hero.vel.y * delta;
                }
            }
            else{

                //air control: slower fall while attacking
                if(hero.character == Hero.KNIGHT){
                    // Scaling delta by 0.6 changes the shared field, so every later use of delta
                    // before the next update sees the reduced value, e.g. dt 0.016 becomes 0.0096
                    // for both the velocity step and the position step.
                    if(hero.knightAttack && hero.vel.y < 0){
                        delta *= .6f;
                    }
                    hero.vel.y += delta * gravity;
                    hero.pos.y += delta * hero.vel.y;
                }else if(hero.character == Hero.FIGHTER){
                    if(hero.fightAttack && hero.vel.y < 0){
                        delta *= .6f;
                    }
                    hero.vel.y += delta * gravity;
                    hero.pos.y += delta * hero.vel.y;
                }else if(hero.character == Hero.GUNNER) {

                    if(hero.newAttack && hero.vel.y < 0){
                        delta *= .6f;
                    }
                    hero.vel.y += delta * gravity;
                    hero.pos.y += delta * hero.vel.y;
                }

            }
            hero.bounds.x = hero.pos.x;
            hero.bounds.y = hero.pos.y;
        }

    }

    public void tryJump(){
        // By precedence this reads (not JUMP, DASH or REBOUND) or canDoubleJump, so a mid-air jump
        // needs canDoubleJump.
        if(hero.state != Hero.JUMP && hero.state != Hero.DASH && hero.state != Hero.REBOUND || hero.canDoubleJump) {

            if(hero.character == Hero.KNIGHT) {
                // For KNIGHT, a jump taken with canDoubleJump uses it up and marks doubleJump. Any
                // other jump clears doubleJump, which lets tryJumpCancel re-arm canDoubleJump once
                // the key is released.
                if(!hero.canDoubleJump) {
                    hero.doubleJump = false;
                }else{
                    hero.doubleJump = true;
                    hero.canDoubleJump = false;
                }

            }

            hero.state = Hero.JUMP;

            hero.vel.y = jv;
            heroMaster.playScreen.sound.jumpq = true;
            heroMaster.playScreen.sound.landDisabled = false;
            hero.yfix = false;
            hero.platform = null;
        }
    }

    public void tryJumpCancel(){
        // With positive vel.y in JUMP, each frame without jump input keeps 81% of it, e.g. 300 →
        // 243 → 196.83, so an early release gives a lower jump.
        if(hero.vel.y > 0 && hero.state == Hero.JUMP) {
            hero.vel.y *= .81f;
        }
        if(hero.character == Hero.KNIGHT) {
            if(!hero.doubleJump) {
                hero.canDoubleJump = true;
            }


        }
    }

    public void tryDash(){
        //Rebound
        if(hero.state == Hero.REBOUND) {
            canDash = false;
            hero.dashTime = 0;
            hero.state = Hero.REBOUND;
        }else {
            // The cooldown check runs first, so a cooldown past 0.5 re-enables canDash in the same
            // call that may start a new dash.
            if (hero.dashCoolDownTime > .5f) {
                hero.dashCoolDownTime = 0;
                canDash = true;
                hero.dashCoolDown = false;
                heroMaster.playScreen.sound.dashDisabled = false;
            }
            if (canDash) {
                // A dash ends after dashTime passes 0.5 or once a charge outlasts chargeDuration.
                // The state returns to JUMP with vel.y at 0, and canDash stays false until the
                // cooldown passes.
                if (hero.dashTime > .5f || hero.chargeTime > hero.chargeDuration) {
                    hero.chargeTime = 0;
                    hero.charging = false;
                    canDash = false;
                    hero.dashTime = 0;
                    hero.state = Hero.JUMP;
                    hero.vel.y = 0;
                } else {
                    // While charging, the state is left as it is, but the dash velocity 2 × 8 × 32
                    // × dir = 512 × dir is still applied.
                    if(!hero.charging) {
                        hero.state = Hero.DASH;
                    }
                    hero.vel.x = 2 * mxv * unit * hero.dir;
                    heroMaster.playScreen.sound.dashq = true;
                    hero.xfix = false;
                    hero.yfix = false;
                }
            }
        }
    }

    public void tryRebound(){
        // Knockback runs against the facing direction at 256 horizontally and sets vel.y to 256.
        hero.vel.x = -hero.dir * mxv * unit * 1f;
        hero.vel.y = mxv * unit * 1f;

    }

    public void setWeapon(int weapon){this.weapon = weapon;}


}
