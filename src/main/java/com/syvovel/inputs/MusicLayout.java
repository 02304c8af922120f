/*
 * Sets up a music-screen layout sized from the libGDX window. The constructor prepares songs, r
 * and the screen size before calling setTable.
 */
package com.syvovel.inputs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvovel.menu.MenuScreen;

public class MusicLayout {
	public Array<TouchTarget> songs;
	public TouchTarget pause, resume, back;
	public TableTop songSelection, controls, sidebar;
	public MenuScreen menuScreen;
	public Rectangle r;
	public float sw, sh;
	
	public MusicLayout(MenuScreen screen) {
		songs = new Array<TouchTarget>();
		r = new Rectangle();
		
		menuScreen = screen;
		sw = Gdx.graphics.getWidth();
		sh = Gdx.graphics.getHeight();
		setTable();
	}
	
	public void setTable() {
		// Height also uses sw, so r is square: sw 800 gives 160 by 160. pause and resume each get
		// their own copy of r.
		r.width = sw/5;
		r.height = sw/5;
		pause = new TouchTarget(new Rectangle(r));
		resume = new TouchTarget(new Rectangle(r));
		controls = new TableTop(3, sw, sh/5, 0, 0, 8);
		// throw in the relevant buttons and graphics
		controls.addTouchTarget(pause);
	}
}
