/*
 * Tracks timed powers. newPower adds an entry with five seconds on its clock. update counts each
 * clock down, rebuilds the bonuses flags from the types still running, and drops expired entries.
 * render draws one shrinking arc per power around the hero's centre. Other managers read bonuses
 * by the index constants above, so update must run before them each frame.
 */
package com.syvovel.powerups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;

/** Keeps track of active powers */
public class Powers {

	// for easier referencing
	public static final int DAZZLE = 0;
	public static final int IMMUNITY = 1;
	public static final int MIGHT = 2;
	public static final int ABDUCTION = 3;
	public static final int BLUSTER = 4;
	public static final int COIL = 5;
	public static final int REFRESH = 6;
	
	public Array<Power> pups = new Array<Power>();
	public int numBonuses = 7;
	/**
	 * One flag per constant above, indexed by power type; a type of numBonuses or more makes bonus
	 * throw.
	 */
	public boolean[] bonuses = new boolean[numBonuses];
	public PowerupManager powerupManager;
	
	// power hud
	public float start, radius, x, y, angle;

	public Powers(PowerupManager p) {
		powerupManager = p;
		clearBonuses();

	}
	public void update(float delta) {
		if (pups.size != 0) {
			// Flags are rebuilt from scratch, so a type stays true only while some entry of it
			// exists; a power that expires this frame still sets its flag once, because removal
			// comes after.
			clearBonuses();
			for (Power pup : pups) {
				pup.timeLeft -= delta;
				bonus(pup.type);
			}
			for (int i = 0; i < pups.size; i++) {
				if (pups.get(i).timeLeft < 0) {
					// Stepping i back re-checks the entry that slid into this slot.
					pups.removeIndex(i--);
				}
			}
		}
		else{
			clearBonuses();
		}
	}
	public void clearBonuses() {
		for (int i = 0; i < bonuses.length; i++) {
			bonuses[i] = false;
		}
		
	}
	public void bonus(int type) {
			bonuses[type] = true;
	}
	public void newPower(int t, float x, float y) {
		pups.add(new Power(t, x, y));

	}
	public void render(ShapeRenderer shaper) {
		if (pups.size != 0) {
			Gdx.gl.glEnable(GL20.GL_BLEND);
			shaper.begin(ShapeRenderer.ShapeType.Filled);
			shaper.setColor(1, 1, 1, 0.1f);
			start = 90;
			// timer arcs centered on the hero
			x = powerupManager.playScreen.hero.bounds.x
					+ (powerupManager.playScreen.hero.bounds.width / 2);
			y = powerupManager.playScreen.hero.bounds.y
					+ (powerupManager.playScreen.hero.bounds.height / 2);
			for (int i = 0; i < pups.size; i++) {
				// Rings nest inward: the first power gets radius 64, the second 56, the third 48,
				// and so on.
				radius = 64 - 8 * i;
				// Five seconds maps to a full circle, so 2.5 seconds left sweeps 180 degrees.
				angle = pups.get(i).timeLeft * 360 / 5;
				shaper.arc(x, y, radius, start, angle);
			}
			shaper.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
		}
	}

	private class Power {
		public int type;
		public float timeLeft;
		public float x;
		public float y;

		public Power(int type, float x, float y) {
			this.type = type;
			this.x = x;
			this.y = y;
			timeLeft = 5;
		}
	}

}
