/*
 * Holds the PlayScreen it is given and exposes a no-argument bloom() call.
 */
package com.syvovel.play;

public class PlayBloom {

    public PlayScreen playScreen;

    public PlayBloom(PlayScreen playScreen){
        this.playScreen = playScreen;
    }

    public void bloom(){
    }
}
