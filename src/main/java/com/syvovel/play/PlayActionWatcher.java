/*
 * Consumes the per-frame HUD action flags that PlayInput sets from keys, the controller and
 * touches. With display HUD, each set flag's index goes to hip.hudCode and every flag is then
 * cleared. With display POP, it hands input focus to the HUD.
 */
package com.syvovel.play;

import com.syvovel.inputs.HUDLayout;

public class PlayActionWatcher {

    public PlayScreen playScreen;

    public PlayActionWatcher(PlayScreen playScreen){
        this.playScreen = playScreen;
    }

    public void update(){
        check();
    }

    public void check(){
        switch (playScreen.input.display){
            case PlayInput.HUD:
                for(int i=0; i<playScreen.hud.actions.length; i++) {
                    if (playScreen.hud.actions[i]) {
                        playScreen.hip.hudCode(i);
                    }
                    // Shoot, pause and swap permissions are re-armed only in frames where that
                    // action is not flagged.
                    if (i == HUDLayout.SHOOT && !playScreen.hud.actions[HUDLayout.SHOOT]) {
                        playScreen.heroMaster.heroMoveManager.canShoot = true;
                    }
                    if (i == HUDLayout.PAUSE && !playScreen.hud.actions[HUDLayout.PAUSE]) {
                        playScreen.hip.canPause = true;
                    }
                    if (i == HUDLayout.SWAP && !playScreen.hud.actions[HUDLayout.SWAP]) {
                        playScreen.hip.canSwap = true;
                    }
                    // A flag must be set again before the next check to fire again.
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
