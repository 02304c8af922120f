/*
 * Drives each enemy's per-frame behavior. It ticks abilities and damage counters, applies timed
 * lightning and solar damage, ends freezes, and publishes the acquired target to the manager. It
 * then runs the hero collision test, the enemy's own timers and type-specific movement. update
 * walks every enemy in enemyManager.enemies but only moves those near the hero, while updateEnemy
 * does the same work for one enemy with no range check. setEnemyManager and setHero must be called
 * first, because every path reads both. The shared delta field is rewritten for each enemy and
 * halved for bless targets before it reaches Enemy.update and brain.
 */
package com.syvovel.enemies;

import com.syvovel.hero.Hero;

public class EnemyBrain {

    public EnemyManager enemyManager;

    /**
     * Effective step for the enemy being processed, which may be half the frame delta.
     */
    public float delta;

    public Hero hero;

    public EnemyBrain() {
    }

    public void setEnemyManager(EnemyManager enemyManager) {
        this.enemyManager = enemyManager;
    }

    public void setHero(Hero hero) {
        this.hero = hero;
    }

    //updates all enemies' brains and most of their behavior
    public void update(float delta) {
        // Abilities and the status checks below run for every enemy, even one out of range, while
        // its own timers only advance inside the range branch.
        this.delta = delta;
        for (Enemy enemy : enemyManager.enemies) {
            for (int i = 0; i < enemy.abilities.size; i++) {
                enemy.abilities.get(i).update(delta);
            }

            if (enemy.blessTarget) {
                this.delta = delta * 0.5f;
            }
            else {
                this.delta = delta;
            }

            // An electrified enemy takes lightning damage each time elecTime passes 0.45. The flag
            // is not cleared here, so the hits repeat. For example, 0.44 plus a 0.016 step makes
            // 0.456 in Enemy.update, so the hit lands on the following call.
            if (enemy.elecTime > 0.45f) {
                enemy.elecTime = 0;
                enemyManager.enemyHitManager.enemyHit(enemy, enemyManager.playScreen.lightningManager.dmg);
                enemyManager.playScreen.sound.enemyHitq = true;
            }

            // Solar damage lands once, about 0.1 after the blast, and then the flag is cleared.
            if (enemy.solarTime > 0.1f) {
                enemy.solarTime = 0;
                enemy.solarBlasted = false;
                enemyManager.enemyHitManager.enemyHit(enemy, enemyManager.playScreen.solarManager.dmg);
                enemyManager.playScreen.sound.enemyHitq = true;
            }

            if (enemy.freezeTime > 2.5f) {
                enemy.freezeTime = 0;
                enemy.frozen = false;
            }

            // Writes centre, size and health fraction into the manager, so with several acquiring
            // enemies the last one in the loop wins. For example, 3 of 5 health gives 0.6.
            if (enemy.acquisition) {
                enemyManager.target.set(enemy.bounds.x + enemy.bounds.width / 2, enemy.bounds.y + enemy.bounds.height / 2);
                enemyManager.targetWidth = enemy.bounds.width;
                enemyManager.targetHeight = enemy.bounds.height;
                enemyManager.targetHealth = (float) enemy.health / (float) enemy.maxHealth;
            }

            if (withinRange(enemy)) {
                //collision testers
                enemyManager.enemyCollisionMaster.testEnemyHeroCollision(enemy);

                // Enemy.update still runs while frozen, so freezeTime keeps counting toward its
                // 2.5 limit.
                enemy.update(this.delta);
                if (!enemy.frozen) {
                    brain(enemy, this.delta);
                }

                // The dead enemy is removed from allEnemies, not from the enemies array being
                // iterated.
                if (enemy.health <= 0) {
                    enemyManager.allEnemies.removeValue(enemy, true);
                }
            }
        }
    }

    public void updateEnemy(Enemy enemy, float delta) {
        this.delta = delta;

        if (enemy.updateAbilities) {
            for (int i = 0; i < enemy.abilities.size; i++) {
                enemy.abilities.get(i).update(delta);
            }
        }

        // Each counter whose update returns true deals its dmg through the hit manager.
        if (enemy.dmgcts.size != 0) {
            for (int i = 0; i < enemy.dmgcts.size; i++) {
                if (enemy.dmgcts.get(i).update(delta)) {
                    enemyManager.enemyHitManager.enemyHit(enemy, enemy.dmgcts.get(i).dmg);
                }
            }
        }

        if (enemy.blessTarget) {
            // this.delta was set to delta above, so this halves it just like update does.
            this.delta *= 0.5f;
        }
        else {
            this.delta = delta;
        }

        if (enemy.elecTime > 0.45f) {
            enemy.elecTime = 0;
            enemyManager.enemyHitManager.enemyHit(enemy, enemyManager.playScreen.lightningManager.dmg);
            enemyManager.playScreen.sound.enemyHitq = true;
        }

        if (enemy.solarTime > 0.1f) {
            enemy.solarTime = 0;
            enemy.solarBlasted = false;
            enemyManager.enemyHitManager.enemyHit(enemy, enemyManager.playScreen.solarManager.dmg);
            enemyManager.playScreen.sound.enemyHitq = true;
        }

        if (enemy.freezeTime > 2.5f) {
            enemy.freezeTime = 0;
            enemy.frozen = false;
        }

        if (enemy.acquisition) {
            enemyManager.target.set(enemy.bounds.x + enemy.bounds.width / 2, enemy.bounds.y + enemy.bounds.height / 2);
            enemyManager.targetWidth = enemy.bounds.width;
            enemyManager.targetHeight = enemy.bounds.height;
            enemyManager.targetHealth = (float) enemy.health / (float) enemy.maxHealth;
        }



        //collision testers
        enemyManager.enemyCollisionMaster.testEnemyHeroCollision(enemy);

        enemy.update(this.delta);
        if (!enemy.frozen) {
            brain(enemy, this.delta);
        }

        if (enemy.health <= 0) {
            enemyManager.allEnemies.removeValue(enemy, true);
        }
    }

    /**
     * Types not listed here get no brain movement. UFO_SMALL and ELECTRICIAN share one behavior.
     */
    public void brain(Enemy enemy, float delta) {
        switch(enemy.type){
            case EnemyFactory.WORM:
                wormBrain(enemy, delta);
                break;
            case EnemyFactory.PEEKABOO:
                peekabooBrain(enemy, delta);
                break;
            case EnemyFactory.UFO_SMALL:
                ufoSmallBrain(enemy, delta);
                break;
            case EnemyFactory.UFO_MEDIUM:
                ufoMediumBrain(enemy, delta);
                break;
            case EnemyFactory.SLUG:
                slugBrain(enemy, delta);
                break;
            case EnemyFactory.ELECTRICIAN:
                ufoSmallBrain(enemy, delta);
                break;
            case EnemyFactory.JUMPER:
                jumpyBrain(enemy, delta);
                break;
        }
    }

    public void wormBrain(Enemy enemy, float delta) {
        findSide(enemy);
        // Speed is a fixed 64 units times dir, so the sign alone sets the heading.
        enemy.vel.x = enemy.dir * 64;
    }

    public void ufoSmallBrain(Enemy enemy, float delta) {
        if (!enemy.abducted) {
            findSide(enemy);
            enemy.vel.x = enemy.dir * 128;
        }
    }

    public void ufoMediumBrain(Enemy enemy, float delta) {
        if (!enemy.abducted) {
            findSide(enemy);
            if (enemy.blessTarget) {
                // Bobs vertically around spawn.y from stateTime. Blessed enemies use amplitude 0.5
                // at frequency 1, others amplitude 2 at frequency 2. pos is set directly rather
                // than through vel.
                enemy.pos.y = (float) (enemy.spawn.y - 0.5*Math.sin(enemy.stateTime * 1));
            }
            else {
                enemy.pos.y = (float) (enemy.spawn.y - 2*Math.sin(enemy.stateTime * 2));
            }
            enemy.bounds.setPosition(enemy.pos);
        }
    }

    public void slugBrain(Enemy enemy, float delta) {
        findSide(enemy);
        enemy.vel.x = enemy.dir * 48;
    }

    public void peekabooBrain(Enemy enemy, float delta) {
        findSide(enemy);
        enemy.vel.x = 0;
        // Horizontal motion is zeroed and the rest comes from the enemy's own Brain, which must be
        // non-null for this type.
        enemy.brain.update(delta);
    }

    public void jumpyBrain(Enemy enemy, float delta) {
        findSide(enemy);
        enemy.vel.x = 0;
        enemy.brain.update(delta);
    }

    public void findSide(Enemy enemy) {
        // Compares left edges, and turns only when the gap exceeds changeDirDist; inside that gap
        // the previous dir is kept. For example, enemy x 300, hero x 100 and changeDirDist 50 give
        // a gap of 200, so the enemy faces LEFT.
        if ((enemy.bounds.x - hero.bounds.x > 0) && (Math.abs(enemy.bounds.x - hero.bounds.x) > enemy.changeDirDist)) {
            enemy.dir = Enemy.LEFT;
        }
        if ((enemy.bounds.x - hero.bounds.x < 0) && (Math.abs(enemy.bounds.x - hero.bounds.x) > enemy.changeDirDist)) {
            enemy.dir = Enemy.RIGHT;
        }
    }

    /**
     * The hero must be within viewX horizontally and within viewY vertically.
     */
    public boolean withinRange(Enemy enemy) {
        // Both tests are strict, so a gap exactly equal to viewX or viewY counts as out of range.
        return Math.abs(enemy.bounds.x - hero.bounds.x) < enemy.viewX &&
                Math.abs(enemy.bounds.y - hero.bounds.y) < enemy.viewY;
    }


}
