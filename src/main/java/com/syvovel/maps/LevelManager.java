/*
 * Holds the PlayScreen it is given and has no other state or behaviour.
 */
package com.syvovel.maps;

import com.syvovel.play.PlayScreen;

public class LevelManager {

    public PlayScreen playScreen;

    public LevelManager(PlayScreen playScreen) {
        this.playScreen = playScreen;
    }

}
