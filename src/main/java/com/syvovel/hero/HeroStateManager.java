/*
 * Keeps a reference to the hero, taken from either a PlayScreen or a HeroMaster; the constructor
 * used decides which back-reference is set.
 */
package com.syvovel.hero;

import com.syvovel.play.PlayScreen;

public class HeroStateManager {

    public HeroMaster heroMaster;
    public Hero hero;
    public PlayScreen playScreen;

    public HeroStateManager(PlayScreen playScreen){
        this.playScreen = playScreen;
        hero = playScreen.hero;
    }


    public HeroStateManager(HeroMaster heroMaster){
        this.heroMaster = heroMaster;
        hero = heroMaster.hero;
    }

}
