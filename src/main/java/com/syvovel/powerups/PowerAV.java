/*
 * Shows floating power-up text through one font cache: a question mark while a drop is waiting, or
 * the name of a power just collected. prepareCache fills the cache, with the int overload turning
 * a power type into its message, and render draws it while display is set. A power name counts
 * down three seconds and then clears itself, while drop text stays until it is cleared or
 * replaced.
 */
package com.syvovel.powerups;

import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.syvovel.robobot.World;

public class PowerAV {

    public final String DROP = "?", RAZZLE = "Razzle Dazzle!", IMMUNE = "Full Immunity!",
            MIGHT = " Might!", ABDUCT = "Mass Abduction!", BLUSTER = "Blustery Day!",
            COIL = "Static Coil!", REFRESH = "Refreshing Rain!";
    public BitmapFontCache fc;
    public float x, y;
    public String message;
    public float stateTime = 3f;
    public boolean drop = true, display = false;
    public DropManager dropm;

    public PowerAV (DropManager dm, BitmapFontCache fontCache) {

        dropm = dm;
        fc = fontCache;

        message = DROP;
    }

    public void render (float delta, SpriteBatch batch) {
        if (display) {
            if (!drop)
                stateTime -= delta;
            // At 60 frames a second, a power name clears after about 181 frames, and stateTime
            // goes back to 3 for the next one.
            if (stateTime < 0) {
                clearFontCache();
                display = false;
                stateTime = 3f;
            }
            World.blend();
            batch.begin();
            fc.setColor(1, 1, 0, 1);
            fc.draw(batch);
            batch.end();
            World.unblend();
        }
    }

    public void prepareCache (String message, float x, float y) {
        this.message = message;
        this.x = x;
        this.y = y;
        fc.clear();
        // Half the text width centers it on x, and the cap height lifts it above y.
        float offx = new GlyphLayout(fc.getFont(), message).width / 2, offy = fc.getFont().getCapHeight();
        fc.setText(message, x - offx, y + offy);

        // a '?' at every drop's coordinates
        offx = new GlyphLayout(fc.getFont(), DROP).width / 2;
        offy = fc.getFont().getCapHeight();
        // Each drop gets its own question mark in the same cache, after the main message.
        for (Drop d: dropm.drops)
            fc.addText(DROP, d.x - offx, d.y + offy);
    }

    public void prepareCache (int type, float x, float y) {
        // put in cache
        display = true;
        drop = false;
        switch (type) {
        case -1:
            message = DROP;
            // -1 marks a new drop, so drop is turned back on and the question mark never times
            // out.
            drop = true;
            break;
        case Powers.DAZZLE:
            message = RAZZLE;
            break;
        case Powers.IMMUNITY:
            message = IMMUNE;
            break;
        case Powers.MIGHT:
            // MIGHT begins with a space, so a multiplier of 3 reads "Triple Might!".
            message = getPrefix() + MIGHT;
            break;
        case Powers.ABDUCTION:
            message = ABDUCT;
            break;
        case Powers.BLUSTER:
            message = BLUSTER;
            break;
        case Powers.COIL:
            message = COIL;
            break;
        case Powers.REFRESH:
            message = REFRESH;
            break;
        }
        // A type outside these cases leaves message as it was.
        this.x = x;
        this.y = y;
        fc.clear();
        GlyphLayout layout = new GlyphLayout(fc.getFont(), message);
        float offx = layout.width / 2, offy = layout.height;
        fc.setText(message, x - offx, y + offy);

    }

    public void clearFontCache () {
        fc.clear();
        // Setting drop stops the countdown in render until the next power message.
        drop = true;
    }
    
    public void noMoreDisplay () {
        fc.clear();
        display = false;
    }

    public String getPrefix () {
        String s;
        switch (DoubleMightManager.multiplier) {
        case 2:
            s = "Double";
            break;
        case 3:
            s = "Triple";
            break;
        case 4:
            s = "Quadruple";
            break;
        case 5:
            s = "Quintuple";
            break;
        case 6:
            s = "Sextuple";
            break;
        case 7:
            s = "Septuple";
            break;
        case 8:
            s = "Octuple";
            break;
        case 9:
            s = "Nonuple";
            break;
        case 10:
            s = "Decuple";
            break;
        default:
            s = "No tuples";
            break;
        }
        return s;
    }
}
