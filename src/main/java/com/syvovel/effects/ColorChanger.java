/*
 * Fades one color linearly toward a target over changeTime seconds, then makes the target the new
 * start and rotates the target's channels. Each update exposes the current color as c1 plus two
 * channel-permuted copies c2 and c3; all three are zero until the first update.
 */
package com.syvovel.effects;

import com.badlogic.gdx.graphics.Color;

public class ColorChanger {
	
	public int cycle = 0;

	public float ir;
	public float ig;
	public float ib;
	public float cr;
	public float cg;
	public float cb;
	public float t;
	public float tr;
	public float tg;
	public float tb;
	public float dr;
	public float dg;
	public float db;

	public float changeTime = 4; // change time in seconds of target color
	public float stateTime;

	public Color c1 = new Color();
	public Color c2 = new Color();
	public Color c3 = new Color();

	public ColorChanger() {

		initColors();
		stateTime = 0;
	}

	public void initColors() {
		ir = .8f;
		ig = .8f;
		ib = .2f;
		tr = ig;
		tg = ib;
		tb = ir;
		dr = tr - ir;
		dg = tg - ig;
		db = tb - ib;
	}

	public void resetColors(float nr, float ng, float nb) {
		ir = nr;
		ig = ng;
		ib = nb;
		tr = ig;
		tg = ib;
		tb = ir;
		dr = tr - ir;
		dg = tg - ig;
		db = tb - ib;
	}

	public void targetColors() {
		tr = (float)Math.random();
		tg = (float)Math.random();
		tb = (float)Math.random();
		dr = tr - ir;
		dg = tg - ig;
		db = tb - ib;
	}

	/**
	 * Starting from initColors, the targets go (.8,.2,.8), then (.2,.8,.8), then back to
	 * (.8,.8,.2), so the fade cycles through three arrangements of the same values.
	 */
	public void rotateColors() {
		
		t = tr;
		tr = tg;
		tg = tb;
		tb = t;
		
		
		dr = tr - ir;
		dg = tg - ig;
		db = tb - ib;
	}
	
	public void getRates(){
    }

	public void setChangeTime(float changeTime) {
		this.changeTime = changeTime;
	}
	
	public void setColors(Color c1, Color c2, Color c3) {
		
		
		
	}

	public void update(float delta) {

		stateTime += delta;
		if (stateTime < changeTime) {
			cr = ir + (dr * stateTime / changeTime);
			cg = ig + (dg * stateTime / changeTime);
			cb = ib + (db * stateTime / changeTime);
			
		}
		if (stateTime >= changeTime) {
			stateTime = 0;
			cr = tr;
			cg = tg;
			cb = tb;

			ir = cr;
			ig = cg;
			ib = cb;
			
			rotateColors();
		}
		
		c1.set(cr, cg, cb, 1);
		c2.set(cb, cr, cg, 1);
		c3.set(cg, cb, cr, 1);

	}

}
