package com.syvovel.enemies;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemyabilities.Ability;
import com.syvovel.enemyspecialties.Brain;
import com.syvovel.hero.Hero;
import com.syvovel.knight.KnightPoint;
import com.syvovel.utilities.DamageCounter;

public class Enemy {

    /**
     * Used as a sign multiplier, so a horizontal speed times dir gives vel.x, for example RIGHT *
     * 64 = 64.
     */
    public static final int LEFT = -1;
    public static final int RIGHT = 1;

    public static final int SPAWN = 0;
    public static final int DEAD = 1;
    public static final int RUN = 2;
    public static final int JUMP = 3;
    public static final int FALL = 4;
    public static final int IDLE = 5;


    //special abilities
    public Array<Ability> abilities = new Array<Ability>();

    //enemy graphics
    public Color color;

     //default width and height
    public float width, height;

    //keeps track of how fast it runs/jumps
    public float maxYSpeed;
    //how fast it walks to the side
    public float xSpeed;
    //how fast it is accelerated by gravity
    public float gravity;
    //how far the enemy is from you to change directions
    public float changeDirDist;
    //distance away the enemy is from you until attack
    public float attackDist;
    //enemy's bounds
    public Rectangle bounds = new Rectangle();

    //enemy's spawn location
    public Vector2 spawn = new Vector2();

    //enemy's velocity
    public Vector2 vel = new Vector2();
    public Vector2 pos;

    //actual enemy's speeds
    public float ySpeed;
    public int dir;

    //enemy's state
    public int state;
    //time the enemy has been in a state
    public float stateTime;
    //if the enemy has been hit
    public boolean hit;
    //time the enemy has been hit
    public float hitTime;
    //if the enemy is currently following you
    public boolean acquisition = false;
    //how big the enemy's view is horizontally
    public float viewX;
    //how big the enemy's view is vertically
    public float viewY;
    //if the enemy is in your view
    public boolean inView = false;

    /**
     * maxHealth must stay nonzero, because the target health bar divides health by it.
     */
    public int health = 5;
    public int maxHealth = 5;
    public Array<DamageCounter> dmgcts = new Array<DamageCounter>();

    public KnightPoint l_attackOrigin = new KnightPoint();
    public KnightPoint r_attackOrigin = new KnightPoint();
    public int type;

    public Brain brain;

    public Hero hero;

    public Element element;

    public boolean updateAbilities = true;

    public boolean onGround = false;
    public boolean abducted = false;

    public boolean ignoreCollision = false;

    //if the enemy has been electricuted
    public boolean electricuted = false;
    public float elecTime = 0;

    public boolean frozen = false;
    public float freezeTime = 0;

    //if the enemy has been solar blasted
    public boolean solarBlasted = false;
    public float solarTime = 0;

    public boolean rageTarget = false;

    public boolean blessTarget = false;

    public boolean immune = false;

    public boolean preLaunch = false;

    /**
     * Only x and y are copied into spawn, and resetToSpawn then gives pos its own copy of spawn,
     * so the caller's Vector2 is not kept.
     */
    public Enemy(Vector2 pos, int type) {
        this.pos = pos;
        this.type = type;
        bounds.setPosition(this.pos);
        spawn.x = pos.x;
        spawn.y = pos.y;
        vel.x = 0;
        vel.y = 0;
        resetToSpawn();
    }

    /**
     * The center is taken from bounds, not from pos.
     */
    public float centerX() {
        return bounds.x + bounds.width / 2;
    }
    public float centerY() {
        return bounds.y + bounds.height / 2;
    }

    //returns the enemy to its spawn position and state regardless of its previous state
    public void resetToSpawn() {
        // pos gets its own copy, so moving the enemy leaves spawn where it was.
        pos = new Vector2(spawn);
        bounds.setPosition(spawn);
        // Adding the negated components zeroes the velocity.
        vel.add(-vel.x, -vel.y);
        state = SPAWN;
        dir = RIGHT;
        stateTime = 0;
    }

    /**
     * The status timers only accumulate here. EnemyBrain reads and resets them, and while it skips
     * this method they stay still.
     */
    public void update(float delta) {
        stateTime+= delta;

        if (hit) {
            hitTime += delta;
        }
        // A hit flag clears once more than 0.25 s has passed since it was set.
        if (hitTime > 0.25f) {
            hitTime = 0;
            hit = false;
        }

        if (electricuted) {
            elecTime +=delta;
        }

        if (frozen) {
            freezeTime += delta;
        }

        if (solarBlasted) {
            solarTime += delta;
        }

    }

}
