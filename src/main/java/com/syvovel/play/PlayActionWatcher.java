package com.syvovel.play;

public class PlayActionWatcher {

    public PlayScreen playScreen;

    public PlayActionWatcher(PlayScreen playScreen){
        this.playScreen = playScreen;
    }

    public void update(){
        check();
    }

    /**
     * Every HUD action flag is handled and then cleared in the same pass, so a source must set it
     * again each frame to repeat.
     */
    public void check(){
        switch (playScreen.input.display){
            case PlayInput.HUD:
                for(int i=0; i<playScreen.hud.actions.length; i++) {
                    if (playScreen.hud.actions[i]) {
                        playScreen.hip.hudCode(i);
                    }
                    // A frame without slot 2 set re-arms canShoot; slots 5 and 6 re-arm canPause
                    // and canSwap the same way.
                    if (i == 2 && !playScreen.hud.actions[2]) {
                        playScreen.heroMaster.heroMoveManager.canShoot = true;
                    }
                    if (i == 5 && !playScreen.hud.actions[5]) {
                        playScreen.hip.canPause = true;
                    }
                    if (i == 6 && !playScreen.hud.actions[6]) {
                        playScreen.hip.canSwap = true;
                    }
                    playScreen.hud.actions[i] = false;
                }
                break;
            case PlayInput.POP:
                playScreen.input.focus = PlayInput.HUD;
                break;
        }
    }

    public void checkOptions(int code){
    }

}
