/*
 * Builds the character-select page: a 2x2 grid of character cells over the left four-fifths of the
 * screen and a column of Next, Info and Back buttons in the right fifth. The constructor lays out
 * both tables with setTable, then cuts the sprite regions from the menu texture. prepareFontCache
 * fills the menu screen's shared fontCache32 with this page's labels, and render draws the cell
 * rectangles, then that cached text, then the four sprites. prepareFontCache clears the shared
 * cache, so it has to run again whenever another page has refilled it.
 */
package com.syvovel.inputs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.syvovel.menu.MenuScreen;
import com.syvovel.robobot.World;

/** Character Select Page */
public class CharacterLayout {

	/**
	 * chars holds the four character cells and sidebar the three buttons; render and
	 * prepareFontCache iterate the targets each holds after setTable.
	 */
	public TableTop					chars, sidebar;
	public Array<TouchTarget>		charTargets, sideTargets;
	public Rectangle				r;
	/**
	 * Scratch references reused by render for the current cell, so no objects are created per
	 * frame.
	 */
	public TouchTarget				target;
	public TextureRegion			engineer, fighter, wizard, monk;
	public boolean					visible, covered;
	public float					sw, sh;						// Screen Width and Screen Height
	public MenuScreen				menuScreen;
	/**
	 * render compares selectionCode with each cell's index to choose the white highlight; the
	 * starting value of -1 matches no cell.
	 */
	public int						selectionCode, actionCode;

	/** World Selection Codes */
	public static final int W1 = 0;
	public static final int W2 = 1;
	public static final int W3 = 2;
	public static final int W4 = 3;

	/** Action Codes */
	public static final int GO = 4;
	/**
	 * The button codes 4 to 6 do not overlap the cell codes 0 to 3 that setTable gives the
	 * characters.
	 */
	public static final int OP = 5;
	public static final int BB = 6;

	/**
	 * menuScreen, sw and sh are set before setTable because it reads the screen size and
	 * menuScreen.cah; prepareTextureRegions also needs menuScreen to be set.
	 */
	public CharacterLayout (MenuScreen menuScreen) {

		visible = false;
		covered = false;

		charTargets = new Array<TouchTarget>();
		sideTargets = new Array<TouchTarget>();

		selectionCode = -1;
		actionCode = -1;

		this.menuScreen = menuScreen;
		sw = World.scrWd;
		sh = World.scrHt;
		this.setTable();

		this.prepareTextureRegions();
	}

	/**
	 * Cuts the menu texture into 20x20 tiles: row 0 gives the engineer and wizard, row 1 the
	 * fighter and monk.
	 */
	public void prepareTextureRegions () {

		Texture texture = menuScreen.ma.t;

		TextureRegion[][] reg = TextureRegion.split(texture, 20, 20);

		this.engineer = reg[0][0];
		this.wizard = reg[0][1];

		reg = TextureRegion.split(texture, 20, 20);

		this.fighter = reg[1][0];
		this.monk = reg[1][1];
	}

	public void render () {

	}

	public void checkAvailable () {

	}

	/**
	 * Uses two passes because a ShapeRenderer pass has to end before the SpriteBatch begins. The
	 * first pass fills the cells and buttons, and the second draws the cached labels and the
	 * sprites.
	 */
	public void render (SpriteBatch batch, BitmapFont font, ShapeRenderer shaper) {

		Gdx.gl.glEnable(GL20.GL_BLEND);

		shaper.begin(ShapeType.Filled);
		// The base fill is colour c3 darkened by dividing each channel by 1.25, so a channel of
		// 1.0 becomes 0.8.
		shaper.setColor(menuScreen.cc.c3.r / 1.25f, menuScreen.cc.c3.g / 1.25f, menuScreen.cc.c3.b / 1.25f, 1f);

		for (int i = 0; i < chars.targets.size; i++) {
			target = chars.targets.get(i);
			r = target.bounds;

			// The white highlight is applied before the availability check, so a selected cell
			// that is unavailable is still drawn in the faded colour, at alpha 0.25.
			if (i == selectionCode) shaper.setColor(Color.WHITE);

			if (target.drawBorder) {
				if (!target.available) shaper.setColor(menuScreen.cc.c3.r / 1.25f, menuScreen.cc.c3.g / 1.25f, menuScreen.cc.c3.b / 1.25f, 0.25f);
				shaper.rect(r.x, r.y, r.width, r.height);
			}

			// The colour is reset after every cell because setColor persists, and a highlight or
			// fade would otherwise carry over to later cells.
			shaper.setColor(menuScreen.cc.c3.r / 1.25f, menuScreen.cc.c3.g / 1.25f, menuScreen.cc.c3.b / 1.25f, 1f);
		}

		// Sidebar buttons use the base colour left by the last reset in the loop above.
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

		batch.setColor(Color.WHITE);
		// Indices 0 to 3 are fixed here, so chars.targets must hold at least four cells, as
		// setTable provides.
		batch.draw(this.engineer, this.chars.targets.get(0).getDrawX(), this.chars.targets.get(0).getDrawY(), this.chars.targets.get(0).getDrawWidth(), this.chars.targets.get(
			0).getDrawHeight());
		batch.draw(this.wizard, this.chars.targets.get(1).getDrawX(), this.chars.targets.get(1).getDrawY(), this.chars.targets.get(1).getDrawWidth(), this.chars.targets.get(
			1).getDrawHeight());

		// A black tint multiplies the sprite colours by zero, so the fighter and monk show as dark
		// silhouettes.
		batch.setColor(Color.BLACK);
		batch.draw(this.fighter, this.chars.targets.get(2).getDrawX(), this.chars.targets.get(2).getDrawY(), this.chars.targets.get(2).getDrawWidth(), this.chars.targets.get(
			2).getDrawHeight());
		batch.draw(this.monk, this.chars.targets.get(3).getDrawX(), this.chars.targets.get(3).getDrawY(), this.chars.targets.get(3).getDrawWidth(), this.chars.targets.get(
			3).getDrawHeight());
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

	/** Places the character cells and the sidebar buttons by hand */
	public void setTable () {

		// With sw = 800, the character grid spans x 0 to 640 and the sidebar spans x 640 to 800,
		// both at full height.
		chars = new TableTop(2, 2, sw * 4 / 5f, sh, 0, 0, 32f);
		sidebar = new TableTop(1, 3, sw * 1 / 5f, sh, sw * 4 / 5f, 0, 32f);

		// Only the first cell's bounds are copied into a new Rectangle; the later cells pass the
		// cell's own bounds object.
		Rectangle r = new Rectangle(chars.cells.first().bounds);

		charTargets.add(new TouchTarget(r));
		charTargets.get(0).setText("Robo");
		charTargets.get(0).actionCode = CharacterLayout.W1;
		// magicNumber is read later in setTable to shift the sprite's draw x inside the cell.
		charTargets.get(0).magicNumber = 4f;

		r = chars.cells.get(1).bounds;
		charTargets.add(new TouchTarget(r));
		charTargets.get(1).setText("Bolt");
		charTargets.get(1).actionCode = CharacterLayout.W2;
		charTargets.get(1).magicNumber = 7f;

		r = chars.cells.get(2).bounds;
		charTargets.add(new TouchTarget(r));
		charTargets.get(2).setText("???");
		charTargets.get(2).actionCode = CharacterLayout.W3;
		charTargets.get(2).magicNumber = 7f;

		r = chars.cells.get(3).bounds;
		charTargets.add(new TouchTarget(r));
		charTargets.get(3).setText("???");
		charTargets.get(3).actionCode = CharacterLayout.W4;
		charTargets.get(3).magicNumber = 4f;

		chars.addTouchTarget(charTargets);
		// adjustByMargin runs before the loop below, so the draw positions are computed from the
		// bounds as they stand after that call.
		chars.adjustByMargin();

		for (TouchTarget tar : chars.targets) {
			tar.setCenteredDraw();
			// This overrides the x that setCenteredDraw set, using bounds x 0, width 300, height
			// 200: magic 4 gives 150 - 40 = 110, and magic 7 gives 150 - 70 = 80.
			tar.drawBounds.x = tar.bounds.x + tar.bounds.width / 2f - tar.magicNumber * Math.min(tar.bounds.width, tar.bounds.height) / 20f;
		}

		r = sidebar.cells.first().bounds;
		sideTargets.add(new TouchTarget(r));

		r = sidebar.cells.get(1).bounds;
		sideTargets.add(new TouchTarget(r));

		r = sidebar.cells.get(2).bounds;
		sideTargets.add(new TouchTarget(r));

		sideTargets.get(0).setText("Next");
		sideTargets.get(1).setText("Info");
		sideTargets.get(2).setText("Back");
		sideTargets.get(0).actionCode = CharacterLayout.GO;
		sideTargets.get(1).actionCode = CharacterLayout.OP;
		sideTargets.get(2).actionCode = CharacterLayout.BB;

		sidebar.addTouchTarget(sideTargets);
		sidebar.adjustByMargin();

		// Availability is matched to the cells by position, so the array needs at least as many
		// entries as chars.targets.
		boolean[] a = menuScreen.cah.checkAvailability();

		for (int i = 0; i < chars.targets.size; i++) {
			chars.targets.get(i).available = a[i];
		}
	}

	/**
	 * Must run before render shows any text, because render only draws what is in the shared
	 * cache.
	 */
	public void prepareFontCache () {

		menuScreen.fontCache32.clear();

		for (TouchTarget tar : chars.targets) {

			tar.setCenteredText(menuScreen.font32);
			// Adding to y raises the label by a quarter of the cell height, for example 50 for a
			// 200-high cell, which moves it above the sprite.
			tar.textBounds.y += tar.bounds.height / 4f;
			menuScreen.fontCache32.addText(tar.text, tar.textBounds.x, tar.textBounds.y, tar.textBounds.width, Align.center, true);
		}

		for (TouchTarget tar : sidebar.targets) {
			tar.setCenteredText(menuScreen.font32);
			menuScreen.fontCache32.addText(tar.text, tar.textBounds.x, tar.textBounds.y, tar.textBounds.width, Align.center, true);
		}
	}
}
