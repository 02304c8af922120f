/*
 * Turns raw touches, keys, a controller and the back button into play-screen actions. Each
 * update() scales up to three touch pointers into game coordinates and rebuilds the touch targets
 * for the current focus. While ready is true, it hands each touch to PlayTargetTester, then maps
 * desktop keys and ControllerMaster flags, or mobile touches, onto playScreen.hud.actions.
 * disable(code) routes a code by focus: HUD sets an action flag, POP advances the sample message,
 * and OPT forwards to poip. Leaving ready false makes later touches wait until pointers 0 and 1
 * are both released.
 */
package com.syvovel.play;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.inputs.HUDLayout;
import com.syvovel.inputs.TouchTarget;
import com.syvovel.robobot.World;

public class PlayInput extends InputAdapter {

    public PlayScreen playScreen;

    public Array<TouchTarget> targets = new Array<TouchTarget>();
    public Array<Vector2> inputs = new Array<Vector2>();
    public Vector2 v1, v2, v3;

    public float startX0,finishX0,startX1,finishX1;

    public int action;

    public float nativeX;
    public float nativeY;
    public float gameX;
    public float gameY;

    public PlayTargetTester tester;
    public float nativeWidth;
    public float nativeHeight;
    public float gameWidth;
    public float gameHeight;

    public int display;

    public static final int HUD = 0;
    public static final int POP = 1;
    public static final int QZ = 2;
    public static final int OPT = 3;
    public int focus;

    public boolean listenForSwipe;

    public boolean paused;

    public boolean xjump;
    public boolean ready;

    public ControllerMaster cmaster;

    public PlayInput(PlayScreen playScreen){
        v1 = new Vector2();
        v2 = new Vector2();
        v3 = new Vector2();
        action = -1;
        display = HUD;
        listenForSwipe = true;
        paused = false;
        this.playScreen = playScreen;
        xjump = false;
        ready = true;
        tester = new PlayTargetTester(playScreen);
        Gdx.input.setInputProcessor(this);
        // Catching the back key stops the platform's default back handling, so keyDown can route
        // BACK to backButton.
        Gdx.input.setCatchBackKey(true);
        // Input focus starts on the pop-up message, while display starts on HUD.
        focus = POP;
        cmaster = new ControllerMaster();
        // Native and game sizes are captured once here, and update() scales every touch by their
        // ratio.
        nativeWidth = World.natWd;
        nativeHeight = World.natHt;
        gameWidth = World.scrWd;
        gameHeight = World.scrHt;
    }

    public void update(){
        // v1, v2 and v3 are reused each frame, so inputs holds at most three references and no
        // vectors are allocated.
        inputs.clear();
        if(Gdx.input.isTouched(0)) {
            nativeX = Gdx.input.getX(0);
            nativeY = Gdx.input.getY(0);
            // Scales from native to game coordinates. For example, nativeX 540 with nativeWidth
            // 1080 and gameWidth 800 gives gameX 540*800/1080 = 400. The y axis keeps the top-left
            // origin of Gdx input.
            gameX = nativeX *gameWidth/nativeWidth;
            gameY = nativeY *gameHeight/nativeHeight;
            v1.set(gameX, gameY);
            inputs.add(v1);
        }
        if(Gdx.input.isTouched(1)) {
            nativeX = Gdx.input.getX(1);
            nativeY = Gdx.input.getY(1);
            gameX = nativeX *gameWidth/nativeWidth;
            gameY = nativeY *gameHeight/nativeHeight;
            v2.set(gameX,gameY);
            inputs.add(v2);
        }
        if(Gdx.input.isTouched(2)) {
            nativeX = Gdx.input.getX(2);
            nativeY = Gdx.input.getY(2);
            gameX = nativeX *gameWidth/nativeWidth;
            gameY = nativeY *gameHeight/nativeHeight;
            v3.set(gameX,gameY);
            inputs.add(v3);
        }
        if (Gdx.input.isTouched()) {
            getTargets();
        }
        // While not ready, a frame with pointers 0 and 1 both up restores ready before targets are
        // tested.
        if (!ready) {
            testReady();
        }
        // When not ready and pointer 0 or 1 is down, the method returns here, so keyboard,
        // controller and mobile mapping are skipped for that frame too.
        if (Gdx.input.isTouched(0) || Gdx.input.isTouched(1)) {
            if (ready) {
                for (Vector2 v : inputs) {
                    tester.testTargets(v, targets);
                }
            } else {
                return;
            }
        }
        // Desktop is checked on the live app type, while mobile uses World.appType.
        if(Gdx.app.getType() == Application.ApplicationType.Desktop){
            desktop();
        }
        if(World.appType == Application.ApplicationType.Android || World.appType == Application.ApplicationType.iOS){
            android();
        }
    }

    /**
     * Targets are rebuilt from scratch on each touched frame. A focus of QZ, or any unlisted
     * value, leaves the list empty, so no touch is tested against anything.
     */
    public void getTargets(){
        targets.clear();
        switch (focus){
            case HUD:
                targets.addAll(playScreen.hud.targets);
                break;
            case POP:
                // A new TouchTarget is built from the game screen's width and height on every
                // touched frame in POP focus.
                targets.add(new TouchTarget(World.scrWd,World.scrHt));
                break;
            case OPT:
                // While the options layout shows a questionnaire, only its answer targets are
                // live.
                if(playScreen.pol.questionnaire){
                    targets.addAll(playScreen.pqm.q.answers.targets);
                } else {
                    targets.addAll(playScreen.pol.targets);
                }
                break;
        }
    }

    public void setReady(boolean ready){
        this.ready = ready;
    }

    public boolean getReady(){
        return ready;
    }

    public void enable(){
        ready = true;
    }

    public void disable(){
        ready = false;
    }

    /**
     * Handles a code according to focus. In HUD focus it just raises that action flag and keeps
     * ready true. In any other focus it sets ready false first, so touches are ignored until
     * pointers 0 and 1 are released.
     */
    public void disable(int code){
        switch (focus){
            case HUD:
                playScreen.hud.actions[code] = true;
                break;
            default:
                ready = false;
                // In POP focus each call advances the message, and focus returns to the HUD once
                // no message is visible.
                if (focus == POP) {
                    playScreen.sampleMessage.nextMessage();
                    if (!playScreen.sampleMessage.visible) {
                        playScreen.focusManager.setFocusHUD();
                    }
                }
                if (focus == OPT) {
                    playScreen.poip.poipCode(code);
                }
                break;
        }
    }

    /**
     * Only pointers 0 and 1 are checked, so a third finger held down does not block re-enabling.
     */
    public void testReady() {
        if(!Gdx.input.isTouched(0)){
            if(!Gdx.input.isTouched(1)){
                enable();
            }
        }
    }

    /**
     * Keys W, A, D, J, H and P and the controller flags only set action flags; nothing here clears
     * them.
     */
    public void desktop(){
        if(Gdx.input.isKeyPressed(Input.Keys.W)){
            playScreen.hud.actions[HUDLayout.JUMP] = true;
        }
        if(Gdx.input.isKeyPressed(Input.Keys.A)){
            playScreen.hud.actions[HUDLayout.LEFT] = true;
        }
        if(Gdx.input.isKeyPressed(Input.Keys.D)){
            playScreen.hud.actions[HUDLayout.RIGHT] = true;
        }
        if(Gdx.input.isKeyPressed(Input.Keys.J)){
            playScreen.hud.actions[HUDLayout.SHOOT] = true;
        }
        if(Gdx.input.isKeyPressed(Input.Keys.H)){
            playScreen.hud.actions[HUDLayout.DASH] = true;
        }
        if(Gdx.input.isKeyPressed(Input.Keys.P)){
            playScreen.hud.actions[HUDLayout.PAUSE] = true;
        }
        if(cmaster.xjump){
            playScreen.hud.actions[HUDLayout.JUMP] = true;
        }
        if(cmaster.xleft){
            playScreen.hud.actions[HUDLayout.LEFT] = true;
        }
        if(cmaster.xright){
            playScreen.hud.actions[HUDLayout.RIGHT] = true;
        }
        if(cmaster.xshoot){
            playScreen.hud.actions[HUDLayout.SHOOT] = true;
        }
        if(cmaster.xdash){
            playScreen.hud.actions[HUDLayout.DASH] = true;
        }
        if(cmaster.xpause){
            playScreen.hud.actions[HUDLayout.PAUSE] = true;
        }
        if(cmaster.xswap){
            playScreen.hud.actions[HUDLayout.SWAP] = true;
        }
    }

    /**
     * Any touch right of x 500 and lower than 30% of the screen height from the top raises DASH.
     * For example, with scrHt 480 the y threshold is 480*1.5/5 = 144.
     */
    public void android(){
        for(Vector2 v: inputs) {
            if (v.x > 500f && v.y > World.scrHt*1.5f/5f) {
                playScreen.hud.actions[HUDLayout.DASH] = true;
            }
        }
    }

    /**
     * Mirrors disable(code). In HUD focus, back means pause; otherwise it disables input and
     * either advances the message or sends -1 to poip.
     */
    public void backButton(){
        switch (focus){
            case HUD:
                playScreen.hud.actions[HUDLayout.PAUSE] = true;
                break;
            default:
                ready = false;
                if (focus == POP) {
                    playScreen.sampleMessage.nextMessage();
                    if (!playScreen.sampleMessage.visible) {
                        playScreen.focusManager.setFocusHUD();
                    }
                }
                if (focus == OPT) {
                    playScreen.poip.poipCode(-1);
                }
                break;
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            backButton();
        }
        // Returning false leaves the key event marked as unhandled.
        return false;
    }

}
