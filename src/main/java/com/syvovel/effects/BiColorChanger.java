/*
 * Cross-fades between two colors: cr/cg/cb move from the initial color toward the target over
 * changeTime seconds while cr2/cg2/cb2 move the opposite way, then the two swap and the fade runs
 * back. update drives it; the d fields must equal target minus initial, so every method that
 * changes the i or t fields recomputes them before the next update.
 */
package com.syvovel.effects;

import com.badlogic.gdx.graphics.Color;

public class BiColorChanger {
	
	public int cycle = 0;

	public float ir;
	public float ig;
	public float ib;
	public float cr;
	public float cg;
	public float cb;
	public float cr2;
	public float cg2;
	public float cb2;
	public float t;
	public float tr;
	public float tg;
	public float tb;
	public float dr;
	public float dg;
	public float db;

	public float changeTime = 4; // change time in seconds of target color
	public float stateTime;
	
	public Color originalA = new Color();
	public Color originalB = new Color();
	

	public BiColorChanger(Color colorA, Color colorB) {

		originalA.set(colorA.r, colorA.g, colorA.b, 1);
		originalB.set(colorB.r, colorB.g, colorB.b, 1);
		
		this.ir = colorA.r;
		this.ig = colorA.g;
		this.ib = colorA.b;
		
		this.tr = colorB.r;
		this.tg = colorB.g;
		this.tb = colorB.b;
		
		dr = tr - ir;
		dg = tg - ig;
		db = tb - ib;
		stateTime = 0;
	}

	public void initColors() {
		ir = (float)Math.random();
		ig = (float)Math.random();
		ib = (float)Math.random();
		// The target is the start color with its channels rotated, not a separate random color.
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

	public void rotateColors() {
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
			// Linear step: with initial red 0, target red 1 and changeTime 4, stateTime 1 gives cr
			// 0.25 and cr2 0.75.
			cr = ir + (dr * stateTime / changeTime);
			cg = ig + (dg * stateTime / changeTime);
			cb = ib + (db * stateTime / changeTime);
			
			cr2 = tr - (dr * stateTime / changeTime);
			cg2 = tg  - (dg * stateTime / changeTime);
			cb2 = tb - (db * stateTime / changeTime);
		}
		// Swaps initial and target using cr as a temporary and drops any time past changeTime, so
		// the next cycle starts exactly at the old target.
		if (stateTime >= changeTime) {
			stateTime = 0;
			cr = tr;
			cg = tg;
			cb = tb;
			
			tr = ir;
			tg = ig;
			tb = ib;
			
			cr2 = ir;
			cg2 = ig;
			cb2 = ib;
			
			ir = cr;
			ig = cg;
			ib = cb;
			
			rotateColors();
			
		}
		

	}
	
	public void reset() {
		
		ir = originalA.r;
		ig = originalA.g;
		ib = originalA.b;
		
		tr = originalB.r;
		tg = originalB.g;
		tb = originalB.b;
		
		dr = tr - ir;
		dg = tg - ig;
		db = tb - ib;
		stateTime = 0;
		
	}

}
