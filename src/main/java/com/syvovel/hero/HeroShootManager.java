package com.syvovel.hero;

/**
 * Copies canShoot, weapon and character from the move manager each update. tryShoot clears both
 * copies, so a second call in the same frame fires nothing.
 */
public class HeroShootManager {

    public HeroMoveManager heroMoveManager;
    public HeroMaster heroMaster;
    public Hero hero;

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

    /**
     * Branches on hero.character directly, not on the cached field. Character 0 uses the weapon
     * switch, and every character outside 0..2 fires as a gunner.
     */
    public void tryShoot(){
        if(canShoot){
            heroMoveManager.canShoot = false;
            canShoot = false;
            if(hero.character == 0){
                robobotShoot();
            }else if(hero.character == 1){
                knightSlash();
            }else if(hero.character == 2){
                fighterAttack();
            }else {
                gunnerShoot();
            }
        }
    }


    public void gunnerShoot() {
        heroMaster.playScreen.starManager.createHeroNormal();
    }



    public void robobotShoot(){

        // Weapons outside 1..8 spawn nothing, but the shot is still consumed.
        switch(weapon){
            case 1:
                heroMaster.playScreen.starManager.createHeroNormal();
                break;
            case 2:
                heroMaster.playScreen.lightningManager.createHeroNormal();
                break;
            case 3:
                heroMaster.playScreen.snowManager.createHeroNormal();
                break;
            case 4:
                heroMaster.playScreen.fireManager.createHeroNormal();
                break;
            case 5:
                heroMaster.playScreen.darkManager.createHeroNormal();
                break;
            case 6:
                heroMaster.playScreen.solarManager.createHeroNormal();
                break;
            case 7:
                heroMaster.playScreen.fightManager.createHeroNormal();
                break;
            case 8:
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
