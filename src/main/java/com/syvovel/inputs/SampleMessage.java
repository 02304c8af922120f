/*
 * Shows a centred message box whose size follows its text. The text width is capped, the wrapped
 * height is measured, and the window grows to 1.4 times the text or stays at its minimum size.
 * Queued messages are stepped through with nextMessage. Text reaches the screen only through a
 * cache set with setFontCache, which resize refills whenever it is present.
 */
package com.syvovel.inputs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.syvovel.menu.MenuScreen;
import com.syvovel.play.PlayScreen;
import com.syvovel.robobot.World;

public class SampleMessage {
	
	public Rectangle winBounds;
	public Rectangle textBounds;
	public Array<String> messages = new Array<String>();
	public String text;
	public BitmapFont font;
	public BitmapFontCache fontCache;
	public float sw, sh;
	/**
	 * These defaults are replaced from the screen width by the constructors that set sw.
	 */
	public float maxTextWidth = 280, minWinHeight, minWinWidth = 280;
	public boolean touched = false;
	public int message = 0;
	public boolean visible = false;
	
	public SampleMessage() {

		winBounds = new Rectangle();
		textBounds = new Rectangle();
		sw = World.scrWd;
		sh = World.scrHt;
		
		// All three limits come from the screen width, including the height limit. With sw 800:
		// minWinHeight is 200, minWinWidth is 320, and maxTextWidth is 360.
		minWinHeight = sw/4;
		minWinWidth = sw*2/5;
		maxTextWidth = sw*2.25f/5;
	}
	
	public SampleMessage(MenuScreen menuScreen) {
		text = "awaiting";
		font = menuScreen.font32;
		winBounds = new Rectangle();
		textBounds = new Rectangle();
		sw = World.scrWd;
		sh = World.scrHt;
		minWinHeight = sw/4;
		minWinWidth = sw*2/5;
		maxTextWidth = sw*2.25f/5;
		resize();
	}
	
	public SampleMessage(PlayScreen playScreen) {
		text = "awaiting";
		font = playScreen.font32;
		winBounds = new Rectangle();
		textBounds = new Rectangle();
		sw = World.scrWd;
		sh = World.scrHt;
		minWinWidth = sw*2/5;
		maxTextWidth = sw*2.25f/5;
		minWinHeight = sw/4;
		resize();
	}
	
	public SampleMessage(String text) {
		this.text = text;
		winBounds = new Rectangle();
		textBounds = new Rectangle();
		font = new BitmapFont(Gdx.files.internal("fonts/nwhite.fnt"));
		resize();
	}

	public SampleMessage(String text, BitmapFont font) {
		this.font = font;
		this.text = text;
		winBounds = new Rectangle();
		textBounds = new Rectangle();
		sw = World.scrWd;
		sh = World.scrHt;
		minWinWidth = sw*2/5;
		maxTextWidth = sw*2.25f/5;
		minWinHeight = sw/4;
		resize();
	}

	public void setText(String text) {
		this.text = text;
		resize();
	}
	
	public void setFont(BitmapFont font){
		this.font = font;
	}

	public void setFontCache(BitmapFontCache fontCache) {
		this.fontCache = fontCache;
	}

	public void resize(){

		calcTextBounds();

		// Because 5/7 times 1.4 is 1, the switch happens exactly where both branches agree. With
		// minWinWidth 320, text at 228.57 gives a window of 320, and wider text scales up from
		// there.
		if(textBounds.width >= minWinWidth*5/7) winBounds.width = textBounds.width*1.4f;
		else winBounds.width = minWinWidth;

		// Text taller than the minimum gets 1.4 times its height; for example, text 250 high with
		// a minimum of 200 gives a window 350 high.
		if(textBounds.height > minWinHeight) 
			winBounds.height = textBounds.height*1.4f;
		else winBounds.height = minWinHeight;
		
		winBounds.x = sw/2 - winBounds.width/2;
		winBounds.y = sh/2 - winBounds.height/2;

		// Text is centred in the window. addText gets the top edge, y + height, because
		// BitmapFont lays lines downward from y.
		textBounds.setCenter(winBounds.getCenter(new Vector2()));

		// Without a cache only the bounds are computed; the text is not laid out anywhere.
		if(fontCache != null){
			fontCache.clear();
		}

		if(fontCache != null){
			fontCache.addText(text, 
					textBounds.x, 
					textBounds.y + textBounds.height, 
					textBounds.width, 
					Align.center, true);
		}
	}

	/**
	 * The width is that of the text on one unwrapped line, capped at maxTextWidth. The height is
	 * measured with wrapping at that width, so text 500 wide with a cap of 360 wraps onto several
	 * lines.
	 */
	public void calcTextBounds() {
		textBounds.width = new GlyphLayout(font, text).width;
		if(textBounds.width > maxTextWidth)
			textBounds.width = maxTextWidth;
		textBounds.height = new GlyphLayout(font, text, font.getColor(), textBounds.width, Align.left, true).height;
	}
	
	public void setMessages(Array<String> messages){
		this.messages = messages;
	}
	
	public void doneAddingMessages(){
		// Array.first throws on an empty array, so messages must be set and non-empty before this
		// call.
		text = messages.first();
		resize();
	}
	
	/**
	 * After the last message, finish resets the index, empties the queue, hides the box and clears
	 * the cache.
	 */
	public void nextMessage(){
		++message;
		if(message < messages.size) 
			text = messages.get(message);
		else
			finish();
		
		resize();
	}
	
	public void finish(){
		message = 0;
		messages.clear();
		visible = false;
		fontCache.clear();
	}
	
	public void setVisible(boolean visible){
		this.visible = visible;
	}
	
	/**
	 * The projection is set on each call so the box and the text are placed in the given camera's
	 * coordinates.
	 */
	public void render(SpriteBatch batch, ShapeRenderer shaper, OrthographicCamera cam){
		if(visible){

			shaper.setProjectionMatrix(cam.combined);
			shaper.begin(ShapeType.Filled);
			shaper.setColor(.15f, .15f, .15f, 1);
			shaper.rect(winBounds.x,  winBounds.y, winBounds.width, winBounds.height);
			shaper.end();

			batch.setProjectionMatrix(cam.combined);
			batch.begin();
			fontCache.setColors(Color.WHITE);;
			fontCache.draw(batch);
			batch.end();

		}

	}
}
