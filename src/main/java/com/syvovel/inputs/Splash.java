/*
 * Shows a timed message, by default "mad coat games", centred on the screen in a window box sized
 * around its wrapped text. Each text change runs resize, which measures the text and then fits and
 * centres the window and text rectangles. render draws only while visible is true. update adds
 * frame time until lifeTime passes, then hides the splash and switches the menu screen to its main
 * menu. setMenuScreen must be called before update reaches lifeTime, because that step uses
 * menuScreen.
 */
package com.syvovel.inputs;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.syvovel.menu.MenuScreen;
import com.syvovel.robobot.World;

public class Splash {
    /**
     * sw and sh are the screen size the boxes centre on; lifeTime is in the same units as the
     * delta passed to update.
     */
    public float originY, sw, sh, minWinHeight,
            lifeTime = 2, maxTextWidth = 280, minWinWidth = 280;
    public String text;
    public Rectangle winBounds, textBounds;
    public BitmapFont font;
    public float stateTime = 0;
    public boolean visible = false;
    public MenuScreen menuScreen;

    public Splash(String text, BitmapFont font) {
        this.text = text;
        this.font = font;
        winBounds = new Rectangle();
        textBounds = new Rectangle();
        resize();
    }

    public Splash(BitmapFont font) {
        this.font = font;
        this.text = "mad coat games";
        winBounds = new Rectangle();
        textBounds = new Rectangle();
        sw = World.scrWd;
        sh = World.scrHt;
        // Example: a screen 800 wide gives a minimum window height of 200.
        minWinHeight = sw / 4;
        resize();
    }

    public void setText(String text) {
        this.text = text;
        resize();
    }

    public void resize() {
        calcTextBounds();
        // The threshold is 280 * 5 / 7 = 200: text 250 wide makes a window 350 wide, while text
        // 150 wide keeps the 280 minimum.
        if (textBounds.width >= (minWinWidth * 5 / 7))
            winBounds.width = textBounds.width * 1.4f;
        else
            winBounds.width = minWinWidth;
        if (textBounds.height > minWinHeight)
            winBounds.height = textBounds.height * 1.4f;
        else
            winBounds.height = minWinHeight;
        winBounds.x = sw / 2 - winBounds.width / 2;
        winBounds.y = sh / 2 - winBounds.height / 2;
        // Centring the text box in the window leaves equal padding on each side; originY keeps the
        // resulting y.
        textBounds.setCenter(winBounds.getCenter(new Vector2()));
        originY = textBounds.y;
    }

    public void calcTextBounds() {
        textBounds.width = new GlyphLayout(font, text).width;
        if (textBounds.width > maxTextWidth)
            textBounds.width = maxTextWidth;
        // The first layout measures one unwrapped line; this one wraps at the capped width, so
        // text longer than 280 grows in height over several lines instead of in width.
        textBounds.height = new GlyphLayout(font, text, font.getColor(), textBounds.width, Align.left, true).height;
    }

    public void render(SpriteBatch batch) {
        if (visible) {
            // Taking the batch colour lets the batch tint and alpha fade the text.
            font.setColor(batch.getColor());
            // draw takes the top edge, so the box height is added to its bottom y.
            font.draw(batch, text, textBounds.x, textBounds.y + textBounds.height,
                    textBounds.width, Align.center, true);
        }
    }

    public void update(float delta) {
        stateTime += delta;
        if (stateTime > lifeTime) {
            visible = false;
            menuScreen.current = MenuScreen.MAIN;
            menuScreen.main.setVisible(true);
            menuScreen.main.prepareFontCache();
        }
    }

    public void setMenuScreen(MenuScreen menuScreen) {
        this.menuScreen = menuScreen;
    }
}
