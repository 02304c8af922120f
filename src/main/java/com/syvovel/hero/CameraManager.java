/*
 * Eases an orthographic camera each frame toward a point ahead of and above the hero, then clamps
 * it inside the map rectangle. update reads the hero's velocity, facing and bounds through the
 * play screen and builds a blend factor that grows while the hero keeps running one way. It then
 * interpolates the camera position and recomputes the camera matrices. The map size starts at zero
 * and is set only through the three setters, so they should run before update.
 */
package com.syvovel.hero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.syvovel.play.PlayScreen;

public class CameraManager {
    public Vector3 lerp;
    public Vector2 heroCenter;
    public OrthographicCamera cam;
    public PlayScreen playScreen;
    public float mapWidth,mapHeight,runTime,rtime,ltime, delta;
    public int dir;

    public CameraManager(PlayScreen playScreen){
        lerp = new Vector3();
        heroCenter = new Vector2();
        runTime = 0;
        rtime = 0;
        ltime = 0;
        this.playScreen = playScreen;
        cam = playScreen.cam;
    }

    public void update(){
        // Frame time in seconds; it drives how fast the blend factor ramps up.
        delta = Gdx.graphics.getDeltaTime();

        // While running, only the timer for the current direction grows, at a quarter of delta per
        // second, and a turn resets the other one. At 60 fps each frame adds about 0.0042, so
        // reaching the 0.125 cap takes about half a second.
        if(playScreen.hero.vel.x != 0){
            if(playScreen.hero.dir == Hero.RIGHT){
                ltime=0;
                rtime+=delta*.25f;
                runTime = rtime;
            }
            else{
                ltime+=delta*.25f;
                rtime = 0;
                runTime = ltime;
            }
        }
        else{
            ltime = 0;
            rtime = 0;
            runTime = 0;
        }

        // Caps the blend factor so the camera never covers more than 12.5% of the remaining gap in
        // one frame.
        if(runTime > .125f)
            runTime = .125f;


        float mag;
        // The target leads the hero by 76 units when moving and by 32 when standing still.
        if (playScreen.hero.vel.x != 0) {
            mag = 76;
        } else {
            mag = 32;
        }

        heroCenter = playScreen.hero.bounds.getCenter(heroCenter);
        // The target x sits in front of the hero's facing, and the target y sits one full bounds
        // height above the bounds center.
        lerp.set(playScreen.hero.dir == Hero.RIGHT ? heroCenter.x + mag : heroCenter.x - mag,
                heroCenter.y + playScreen.hero.bounds.height,
                0f);

        // When moving, the factor ramps up from zero, so the camera starts slowly after a turn or
        // a start. When still, it is a fixed 0.125 per frame, which makes the easing depend on
        // frame rate.
        cam.position.lerp(lerp, playScreen.hero.vel.x != 0 ? runTime : .125f);

        // Subtracting the overshoot puts the left edge exactly at zero. Example: viewport 320 and
        // x 100 give x -= -60, so x becomes 160.
        if(cam.position.x-cam.viewportWidth/2f<0){
            cam.position.x-=cam.position.x -cam.viewportWidth/2f;
        }
        if(cam.position.y-cam.viewportHeight/2f<0){
            cam.position.y-=cam.position.y -cam.viewportHeight/2f;
        }
        // The right and top clamps run after the left and bottom ones, so on a map smaller than
        // the viewport the far edge wins.
        if(cam.position.x+cam.viewportWidth/2f>mapWidth){
            cam.position.x=mapWidth-cam.viewportWidth/2f;
        }
        if(cam.position.y+cam.viewportHeight/2f>mapHeight){
            cam.position.y=mapHeight-cam.viewportHeight/2f;
        }

        // Rebuilds the projection and view matrices from the moved position.
        cam.update();
    }

    public void setMapWidth(float mapWidth) {
        this.mapWidth = mapWidth;
    }

    public void setMapHeight(float mapHeight) {
        this.mapHeight = mapHeight;
    }

    public void setMapDimensions(float mapWidth, float mapHeight) {
        this.mapWidth = mapWidth;
        this.mapHeight = mapHeight;
    }

}
