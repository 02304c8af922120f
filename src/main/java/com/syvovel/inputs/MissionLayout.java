/*
 * Builds and draws the level-select screen: a grid of 24 numbered level targets and a sidebar with
 * Go!, Info and Back. Both constructors store the menu screen and screen size and then call
 * setTable, which fills both tables and reads each level's availability from menuScreen.mah.
 * render uses selectionCode to draw the chosen cell in white and draws unavailable cells with low
 * alpha, with blending switched on around the drawing. prepareFontCache refills the shared
 * fontCache32 with this layout's text, so it has to run again after another layout has used that
 * cache. resetAvailability re-reads availability without rebuilding the targets.
 */
package com.syvovel.inputs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.syvovel.menu.LayoutType;
import com.syvovel.menu.MenuScreen;
import com.syvovel.robobot.World;

public class MissionLayout {
	public TableTop levels, sidebar;
	public TouchTarget target;
	public MenuScreen menuScreen;
	public Rectangle r;
	public Array<TouchTarget> levelTargets = new Array<TouchTarget>(), sideTargets = new Array<TouchTarget>();
	public float sw, sh;
	public boolean visible = false, covered = false;
	/**
	 * Sidebar action codes are kept well above the level codes 0 to 23, so a single actionCode can
	 * hold either kind.
	 */
	public static final int
		GO = 40,
		OP = 50,
		BB = 60;
	
	/**
	 * selectionCode is an index into levels.targets. At -1 it matches no cell, so nothing is
	 * highlighted.
	 */
	public int selectionCode = -1, actionCode = -1;
	public int levelType;
	
	/**
	 * With no type given, the level type defaults to CITY.
	 */
	public MissionLayout(MenuScreen screen) {
		menuScreen = screen;
		levelType = LayoutType.CITY;
		sw = World.scrWd;
		sh = World.scrHt;
		setTable();
	}
	
	public MissionLayout(MenuScreen screen, int levelType) {
		menuScreen = screen;
		this.levelType = levelType;
		sw = World.scrWd;
		sh = World.scrHt;
		setTable();
	}
	
	public void render(SpriteBatch batch, BitmapFont font, ShapeRenderer shaper) {
		// Blending must be on for the 0.25 alpha of unavailable cells to take effect. It is
		// switched off again at the end of render.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		// draw contents of batch in layout order
		// shape renderer first
		shaper.begin(ShapeRenderer.ShapeType.Filled);
		
		// The base cell colour is c3 with each channel divided by 1.25, so 1.0 becomes 0.8.
		shaper.setColor(
				menuScreen.cc.c3.r/1.25f,
				menuScreen.cc.c3.g/1.25f,
				menuScreen.cc.c3.b/1.25f,
				1);
		
		for(int i = 0; i < levels.targets.size; i++) {
			target = levels.targets.get(i);
			r = target.bounds;
			// The selected cell turns white. If it is also unavailable, the dimmed colour set
			// below replaces white before the rectangle is drawn. A cell whose drawBorder is false
			// is never drawn, even when selected.
			if(i == selectionCode)
				shaper.setColor(Color.WHITE);
			if(target.drawBorder) {
				if(!target.available)
					shaper.setColor(
							menuScreen.cc.c3.r/1.25f,
							menuScreen.cc.c3.g/1.25f,
							menuScreen.cc.c3.b/1.25f,
							0.25f);
				shaper.rect(r.x, r.y, r.width, r.height);
			}
			// The colour is reset after each cell so white or the dimmed colour does not carry
			// over to the next one.
			shaper.setColor(
					menuScreen.cc.c3.r/1.25f,
					menuScreen.cc.c3.g/1.25f,
					menuScreen.cc.c3.b/1.25f,
					1);
		}
		
		// Sidebar rectangles use the colour left over from the level loop, the opaque base colour.
		for(TouchTarget tt : sidebar.targets) {
			r = tt.bounds;
			if(tt.drawBorder)
				shaper.rect(r.x, r.y, r.width, r.height);
		}
		shaper.end();
		
		// sprite batch next
		batch.begin();
		// Text is c1 divided by 1.75, darker than the text on the main menu.
		menuScreen.fontCache32.setColors(
				menuScreen.cc.c1.r/1.75f,
				menuScreen.cc.c1.g/1.75f,
				menuScreen.cc.c1.b/1.75f,
				1);
		menuScreen.fontCache32.draw(batch);
		batch.end();
		
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	
	public void render(SpriteBatch batch, BitmapFont font) {
		
	}
	
	public void setVisible(boolean v) {
		visible = v;
	}
	
	public void setCovered(boolean c) {
		covered = c;
	}
	
	
	public void setTable() {
		// The two tables split sw four fifths to one fifth. The sidebar passes sw*4/5 where the
		// level table passes 0.
		levels = new TableTop(4,6,sw*4/5f,sh,0,0,32);
		sidebar = new TableTop(1,3,sw*1/5f,sh,sw*4/5f,0,32);
		
		Rectangle r;
		// throw each level button in order into table
		r = new Rectangle(levels.cells.first().bounds);
		// Target i gets text i+1 and actionCode i, so its action code equals its index in
		// levels.targets and matches selectionCode. Reading cells 0 to 23 requires the level table
		// to hold at least 24 cells.
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(0).setText("1");
		levelTargets.get(0).actionCode = 0;
		r = levels.cells.get(1).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(1).setText("2");
		levelTargets.get(1).actionCode = 1;
		r = levels.cells.get(2).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(2).setText("3");
		levelTargets.get(2).actionCode = 2;
		r = levels.cells.get(3).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(3).setText("4");
		levelTargets.get(3).actionCode = 3;
		r = levels.cells.get(4).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(4).setText("5");
		levelTargets.get(4).actionCode = 4;
		r = levels.cells.get(5).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(5).setText("6");
		levelTargets.get(5).actionCode = 5;
		r = levels.cells.get(6).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(6).setText("7");
		levelTargets.get(6).actionCode = 6;
		r = levels.cells.get(7).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(7).setText("8");
		levelTargets.get(7).actionCode = 7;
		r = levels.cells.get(8).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(8).setText("9");
		levelTargets.get(8).actionCode = 8;
		r = levels.cells.get(9).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(9).setText("10");
		levelTargets.get(9).actionCode = 9;
		r = levels.cells.get(10).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(10).setText("11");
		levelTargets.get(10).actionCode = 10;
		r = levels.cells.get(11).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(11).setText("12");
		levelTargets.get(11).actionCode = 11;
		r = levels.cells.get(12).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(12).setText("13");
		levelTargets.get(12).actionCode = 12;
		r = levels.cells.get(13).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(13).setText("14");
		levelTargets.get(13).actionCode = 13;
		r = levels.cells.get(14).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(14).setText("15");
		levelTargets.get(14).actionCode = 14;
		r = levels.cells.get(15).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(15).setText("16");
		levelTargets.get(15).actionCode = 15;
		r = levels.cells.get(16).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(16).setText("17");
		levelTargets.get(16).actionCode = 16;
		r = levels.cells.get(17).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(17).setText("18");
		levelTargets.get(17).actionCode = 17;
		r = levels.cells.get(18).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(18).setText("19");
		levelTargets.get(18).actionCode = 18;
		r = levels.cells.get(19).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(19).setText("20");
		levelTargets.get(19).actionCode = 19;
		r = levels.cells.get(20).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(20).setText("21");
		levelTargets.get(20).actionCode = 20;
		r = levels.cells.get(21).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(21).setText("22");
		levelTargets.get(21).actionCode = 21;
		r = levels.cells.get(22).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(22).setText("23");
		levelTargets.get(22).actionCode = 22;
		r = levels.cells.get(23).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(23).setText("24");
		levelTargets.get(23).actionCode = 23;
		
		// adjustByMargin runs only after all targets have been added.
		levels.addTouchTarget(levelTargets);
		levels.adjustByMargin();
		
		// throw go!, info and back buttons into sidebar
		r = sidebar.cells.first().bounds;
		sideTargets.add(new TouchTarget(r));
		r = sidebar.cells.get(1).bounds;
		sideTargets.add(new TouchTarget(r));
		r = sidebar.cells.get(2).bounds;
		sideTargets.add(new TouchTarget(r));
		
		sideTargets.get(0).setText("Go!");
		sideTargets.get(1).setText("Info");
		sideTargets.get(2).setText("Back");
		
		sideTargets.get(0).actionCode = GO;
		sideTargets.get(1).actionCode = OP;
		sideTargets.get(2).actionCode = BB;
		
		sidebar.addTouchTarget(sideTargets);
		sidebar.adjustByMargin();
		
		// check availability
		boolean[] b = menuScreen.mah.checkAvailability();
		for(int i = 0; i < levels.targets.size; i++)
			levels.targets.get(i).available = b[i];
	}
	
	/**
	 * Only fontCache32 is cleared and refilled, which drops any main-menu text held in that shared
	 * cache.
	 */
	public void prepareFontCache() {
		menuScreen.fontCache32.clear();
		for(TouchTarget tt : levels.targets) {
			tt.setCenteredText(menuScreen.font32);
			menuScreen.fontCache32.addText(tt.text, tt.textBounds.x, tt.textBounds.y, tt.textBounds.width, Align.center, true);
		}
		for(TouchTarget tt : sidebar.targets) {
			tt.setCenteredText(menuScreen.font32);
			menuScreen.fontCache32.addText(tt.text, tt.textBounds.x, tt.textBounds.y, tt.textBounds.width, Align.center, true);
		}
	}
	
	/**
	 * Repeats the availability loop from setTable, updating the available flags on the existing
	 * targets.
	 */
	public void resetAvailability() {
		boolean[] b = menuScreen.mah.checkAvailability();
		for(int i = 0; i < levels.targets.size; i++)
			levels.targets.get(i).available = b[i];
	}
	
	/**
	 * Only the field changes; setTable is not run again, so the targets stay as they were.
	 */
	public void setLevelType(int type) {
		levelType = type;
	}
}
