/*
 * Holds a private platform field; fix takes a KnightPoint and has no body.
 */
package com.syvovel.hero;

import com.syvovel.knight.KnightPoint;
import com.syvovel.platforms.Platform;

public class HeroPlatformManager {

    private Platform p;

    public void fix(KnightPoint kp){
    }

}
