/*
 * Builds the level-select page: a 2x4 grid of eight level cells over the left four-fifths of the
 * screen and a column of Next, Info and Back buttons in the right fifth. setTable gives the first
 * seven cells action codes equal to their index (0 to 6) and the last cell BOSS. It then copies
 * each cell's availability from menuScreen.lah. render draws the rectangles and then whatever
 * fontCache32 holds, and prepareFontCache rebuilds that shared cache with this page's labels. The
 * cache is cleared on each rebuild, so prepareFontCache has to run again after another page has
 * filled it.
 */
package com.syvovel.inputs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.syvovel.menu.MenuScreen;
import com.syvovel.robobot.World;

/** Level Select Page */
public class LevelLayout {

	/**
	 * Grid of the eight level cells, filled from levelTargets in setTable.
	 */
	public TableTop				levels;
	public Array<TouchTarget>	levelTargets;
	public TableTop				sidebar;
	public Array<TouchTarget>	sideTargets;
	public Rectangle			r;
	/**
	 * Scratch references reused by render for the current cell, so no objects are created per
	 * frame.
	 */
	public TouchTarget			target;
	public boolean				visible, covered;
	public float				sw, sh;		// Screen Width and Screen Height
	/**
	 * render compares selectionCode with each cell's index to choose the white highlight; the
	 * starting value of -1 matches no cell.
	 */
	public int					selectionCode, actionCode;
	public MenuScreen			menuScreen;

	/** Boss codes */
	public static final int		BOSS			= 7;

	/** Action Codes */
	public static final int		GO				= 40;
	/**
	 * The button codes 40, 50 and 60 lie outside the level codes 0 to 7 and differ from the
	 * character page's 4 to 6.
	 */
	public static final int		OP				= 50;
	public static final int		BB				= 60;

	/**
	 * menuScreen and the screen size must be set before setTable, which reads both and calls
	 * menuScreen.lah.
	 */
	public LevelLayout (MenuScreen menuScreen) {

		visible = false;
		covered = false;

		levelTargets = new Array<TouchTarget>();
		sideTargets = new Array<TouchTarget>();

		selectionCode = -1;
		actionCode = -1;

		this.menuScreen = menuScreen;
		sw = World.scrWd;
		sh = World.scrHt;
		this.setTable();
	}

	/**
	 * The shape pass ends before the sprite batch begins, because the two renderers cannot draw at
	 * the same time.
	 */
	public void render (SpriteBatch batch, BitmapFont font, ShapeRenderer shaper) {

		Gdx.gl.glEnable(GL20.GL_BLEND);

		shaper.begin(ShapeType.Filled);
		// The base fill is colour c3 with each channel divided by 1.25, so a channel of 1.0
		// becomes 0.8.
		shaper.setColor(menuScreen.cc.c3.r / 1.25f, menuScreen.cc.c3.g / 1.25f, menuScreen.cc.c3.b / 1.25f, 1f);

		for (int i = 0; i < levels.targets.size; i++) {
			target = levels.targets.get(i);
			r = target.bounds;

			// The availability check follows the highlight, so a selected cell that is unavailable
			// is drawn faded at alpha 0.25, not white.
			if (i == selectionCode) shaper.setColor(Color.WHITE);

			if (target.drawBorder) {
				if (!target.available) shaper.setColor(menuScreen.cc.c3.r / 1.25f, menuScreen.cc.c3.g / 1.25f, menuScreen.cc.c3.b / 1.25f, 0.25f);
				shaper.rect(r.x, r.y, r.width, r.height);
			}

			// The colour is reset after every cell because setColor persists; the sidebar loop
			// below also uses this base colour.
			shaper.setColor(menuScreen.cc.c3.r / 1.25f, menuScreen.cc.c3.g / 1.25f, menuScreen.cc.c3.b / 1.25f, 1f);
		}

		for (TouchTarget tar : sidebar.targets) {
			r = tar.bounds;
			if (tar.drawBorder) {
				shaper.rect(r.x, r.y, r.width, r.height);
			}
		}

		shaper.end();

		batch.begin();

		// Labels use colour c1 divided by 1.75, which is darker than the cell fill.
		menuScreen.fontCache32.setColors(menuScreen.cc.c1.r / 1.75f, menuScreen.cc.c1.g / 1.75f, menuScreen.cc.c1.b / 1.75f, 1f);
		menuScreen.fontCache32.draw(batch);
		batch.end();

		Gdx.gl.glDisable(GL20.GL_BLEND);
	}

	public void render (SpriteBatch batch, BitmapFont font) {

	}

	public void setVisible (boolean b) {
		this.visible = b;
	}

	public void setCovered (boolean b) {
		this.covered = b;
	}

	/** Places the level cells and the sidebar buttons by hand */
	public void setTable () {

		// With sw = 800, the level grid spans x 0 to 640 and the sidebar spans x 640 to 800, both
		// at full height.
		levels = new TableTop(2, 4, sw * 4 / 5f, sh, 0, 0, 32f);
		sidebar = new TableTop(1, 3, sw * 1 / 5f, sh, sw * 4 / 5f, 0, 32f);

		// Only the first cell's bounds are copied into a new Rectangle; the later cells pass the
		// cell's own bounds object.
		Rectangle r = new Rectangle(levels.cells.first().bounds);

		levelTargets.add(new TouchTarget(r));
		levelTargets.get(0).setText("Rumble City");
		levelTargets.get(0).actionCode = 0;

		r = levels.cells.get(1).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(1).setText("Thunder Hills");
		levelTargets.get(1).actionCode = 1;

		r = levels.cells.get(2).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(2).setText("Blizzard Mountain");
		levelTargets.get(2).actionCode = 2;

		r = levels.cells.get(3).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(3).setText("Arcade Galaxy");
		levelTargets.get(3).actionCode = 3;

		r = levels.cells.get(4).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(4).setText("Volcano Pyramid");
		levelTargets.get(4).actionCode = 4;

		r = levels.cells.get(5).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(5).setText("Fossil Canyon");
		levelTargets.get(5).actionCode = 5;

		r = levels.cells.get(6).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(6).setText("Ghost Beach");
		levelTargets.get(6).actionCode = 6;

		r = levels.cells.get(7).bounds;
		levelTargets.add(new TouchTarget(r));
		levelTargets.get(7).setText("Big Bad Bosses");
		// The eighth cell gets BOSS (7) in place of an index code, which here has the same value.
		levelTargets.get(7).actionCode = BOSS;

		levels.addTouchTarget(levelTargets);
		// adjustByMargin runs after all eight targets are added to the grid.
		levels.adjustByMargin();

		r = sidebar.cells.first().bounds;
		sideTargets.add(new TouchTarget(r));

		r = sidebar.cells.get(1).bounds;
		sideTargets.add(new TouchTarget(r));

		r = sidebar.cells.get(2).bounds;
		sideTargets.add(new TouchTarget(r));

		sideTargets.get(0).setText("Next");
		sideTargets.get(1).setText("Info");
		sideTargets.get(2).setText("Back");
		sideTargets.get(0).actionCode = GO;
		sideTargets.get(1).actionCode = OP;
		sideTargets.get(2).actionCode = BB;

		sidebar.addTouchTarget(sideTargets);
		sidebar.adjustByMargin();
		// Availability is matched to the cells by position, so the array needs at least eight
		// entries, or the loop below indexes past its end.
		boolean[] a = menuScreen.lah.checkAvailability();
		
		for (int i =0; i < levels.targets.size; i ++) {
			levels.targets.get(i).available = a[i];
		}
	}

	/**
	 * Unlike the character page, level labels are not raised, so they stay at the centred position
	 * that setCenteredText gives them.
	 */
	public void prepareFontCache () {

		menuScreen.fontCache32.clear();

		for (TouchTarget tar : levels.targets) {

			tar.setCenteredText(menuScreen.font32);
			// The final true lets a long name such as Blizzard Mountain wrap within the target's
			// text width, centred.
			menuScreen.fontCache32.addText(tar.text, tar.textBounds.x, tar.textBounds.y, tar.textBounds.width, Align.center, true);
		}

		for (TouchTarget tar : sidebar.targets) {
			tar.setCenteredText(menuScreen.font32);
			menuScreen.fontCache32.addText(tar.text, tar.textBounds.x, tar.textBounds.y, tar.textBounds.width, Align.center, true);
		}
	}
}
