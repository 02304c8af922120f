/*
 * Builds and draws the main menu: a version label in a bottom info table and title, play and exit
 * targets in a main table. The constructor makes both tables, reads the screen size and calls
 * setTable, so every target exists as soon as the object does. prepareFontCache lays out each
 * target's text into the menu screen's shared font caches. render then fills a rectangle for each
 * bordered target and draws those caches, so prepareFontCache must run first or the text will be
 * missing or stale.
 */
package com.syvovel.inputs;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.syvovel.menu.MenuScreen;
import com.syvovel.robobot.World;

public class MainLayout {
	public TableTop screen;
	public TableTop info;
	public String titleString = "RoboBot";
	public String playString = "Play Game";
	public String exitString = "Exit";
	public TouchTarget title, play, exit, verNum;
	public MenuScreen menuScreen;
	public float sw, sh;
	public boolean visible = false;
	public boolean covered = false;
	
	/**
	 * Action codes given to the main-table targets: the title gets NO, play gets PL and exit gets
	 * EX. The version label gets -1.
	 */
	public static final int
		NO = 0,
		PL = 1,
		EX = 2;
	/**
	 * Starts at -1, which matches none of NO, PL or EX.
	 */
	public int actionCode = -1;
	
	public MainLayout(MenuScreen screen) {
		menuScreen = screen;
		this.screen = new TableTop(2, 48);
		// The info table is sized from World.scrWd and one fifth of World.scrHt.
		info= new TableTop(-1, World.scrWd, World.scrHt/5f, 0, 0, 48);
		sw = World.scrWd;;
		sh = World.scrHt;
		// setTable must run after sw and sh are set, because every target size is computed from
		// them.
		setTable();
	}
	
	public void render() {
		
	}
	
	public void render(SpriteBatch batch, BitmapFont font, ShapeRenderer shaper) {
		shaper.begin(ShapeRenderer.ShapeType.Filled);
		// The border colour is c1 with each channel divided by 1.5, so 0.9 becomes 0.6. Text drawn
		// in full-strength c1 stands out against it.
		shaper.setColor(
				menuScreen.cc.c1.r/1.5f,
				menuScreen.cc.c1.g/1.5f,
				menuScreen.cc.c1.b/1.5f,
				1);
		
		// r is pointed at each target's bounds in turn, so this new Rectangle only serves as a
		// starting value.
		Rectangle r = new Rectangle();
		for(TouchTarget tt : screen.targets) {
			r = tt.bounds;
			if(tt.drawBorder)
				shaper.rect(r.x, r.y, r.width, r.height);
		}
		
		for(TouchTarget tt : info.targets) {
			r= tt.bounds;
			if(tt.drawBorder)
				shaper.rect(r.x, r.y, r.width, r.height);
		}
		
		shaper.end();
		
		// Text is drawn after shaper.end, so it lands on top of the filled rectangles. Text in
		// fontCache64 is tinted c3 and text in fontCache32 is tinted c1.
		batch.begin();
		menuScreen.fontCache32.setColors(
				menuScreen.cc.c1.r,
				menuScreen.cc.c1.g,
				menuScreen.cc.c1.b,
				1);
		menuScreen.fontCache64.setColors(
				menuScreen.cc.c3.r,
				menuScreen.cc.c3.g,
				menuScreen.cc.c3.b,
				1);
		menuScreen.fontCache32.draw(batch);
		menuScreen.fontCache64.draw(batch);
		batch.end();
		
	}
	
	public void render(SpriteBatch batch, BitmapFont font) {
		
	}
	
	public void setVisible(boolean v) {
		visible = v;
	}
	
	public void setCovered(boolean c) {
		covered = c;
	}
	
	/**
	 * Sizes are fractions of sw and sh. With sw 1000 and sh 500, verNum gets 300 and 100, title
	 * gets 1000 and 250, play gets 400 and 150, and exit gets 400 and 100.
	 */
	public void setTable() {
		// set up version info straight away
		verNum = new TouchTarget(
				sw*3/10f,
				sh*1/5f);
		verNum.setText(World.verNum);
		verNum.actionCode = -1;
		verNum.setDrawBorder(false);
		
		info.addTouchTarget(verNum);
		
		// The info table is closed before any main-table target is created.
		info.doneAddingTargets();
		
		// set buttons to be used
		title = new TouchTarget(
				sw*5/5f,
				sh*2.5f/5f);
		play = new TouchTarget(
				sw*2/5f,
				sh*1.5f/5f);
		exit = new TouchTarget(
				sw*2/5f,
				sh*1/5f);
		
		title.setText(titleString);
		play.setText(playString);
		exit.setText(exitString);
		
		play.actionCode = PL;
		exit.actionCode = EX;
		title.actionCode = NO;
		
		title.setDrawBorder(false);
		
		screen.addTouchTarget(title);
		screen.addTouchTarget(play);
		screen.addTouchTarget(exit);
		
		screen.doneAddingTargets();
	}
	
	public void prepareFontCache() {
		// Both caches are shared through menuScreen, so clearing them also discards any text
		// another layout added.
		menuScreen.fontCache32.clear();
		menuScreen.fontCache64.clear();
		
		for(TouchTarget tt : info.targets) {
			tt.setCenteredText(menuScreen.font32);
			menuScreen.fontCache32.addText(tt.text, tt.textBounds.x, tt.textBounds.y, tt.textBounds.width, Align.center, true);
		}
		
		for(TouchTarget tt : screen.targets) {
			// The title is found by comparing text with titleString, ignoring case, so any
			// main-table target with that text is set in the 64 font.
			if(tt.text.equalsIgnoreCase(titleString)) {
				tt.setCenteredText(menuScreen.font64);
				menuScreen.fontCache64.addText(tt.text, tt.textBounds.x, tt.textBounds.y, tt.textBounds.width, Align.center, true);
			} else {
				tt.setCenteredText(menuScreen.font32);
				menuScreen.fontCache32.addText(tt.text, tt.textBounds.x, tt.textBounds.y, tt.textBounds.width, Align.center, true);
			}
		}
	}
}
