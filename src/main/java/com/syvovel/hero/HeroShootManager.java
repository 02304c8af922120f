/*
 * Sends a basic attack to the PlayScreen manager that matches the character and, for ROBOBOT, the
 * weapon. update copies canShoot, weapon and character from the move manager.
 * HeroMoveManager.update calls it before apply, so tryShoot sees this frame's values.
 */
package com.syvovel.hero;

public class HeroShootManager {

    public HeroMoveManager heroMoveManager;
    public HeroMaster heroMaster;
    public Hero hero;

    /**
     * These copies are refreshed by update; tryShoot reads canShoot from here but branches on the
     * live hero.character.
     */
    public boolean canShoot;
    public int character;
    public int weapon;

    public HeroShootManager(HeroMoveManager heroMoveManager){
        this.heroMoveManager = heroMoveManager;
        heroMaster = heroMoveManager.heroMaster;
        hero = heroMoveManager.hero;
    }

    public void update(){
        //get can shoot
        canShoot = heroMoveManager.canShoot;
        weapon = heroMoveManager.weapon;
        character = hero.character;
    }

    public void tryShoot(){
        if(canShoot){
            // Both copies are cleared, so further calls do nothing until the move manager's
            // canShoot is set true again.
            heroMoveManager.canShoot = false;
            canShoot = false;
            if(hero.character == Hero.ROBOBOT){
                robobotShoot();
            }else if(hero.character == Hero.KNIGHT){
                knightSlash();
            }else if(hero.character == Hero.FIGHTER){
                fighterAttack();
            }else {
                // Any character other than ROBOBOT, KNIGHT and FIGHTER gets the gunner star shot.
                gunnerShoot();
            }
        }
    }


    public void gunnerShoot() {
        heroMaster.playScreen.starManager.createHeroNormal();
    }



    public void robobotShoot(){

        // Codes without a case, such as SPOUT (9) or CROSS (11), create nothing; VIRTUE shares 7
        // with FIGHT and so takes the fight attack.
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

    public void knightSlash(){
        heroMaster.playScreen.knightManager.createHeroNormal();
    }

    public void knightMagic(){}

    public void fighterAttack(){
        heroMaster.playScreen.fightManager.createHeroNormal();
    }



}
