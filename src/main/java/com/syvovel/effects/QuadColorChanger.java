/*
 * Fades four colors at once, each toward the color the previous one started with (c1 toward c4, c2
 * toward c1, and so on), so over successive changeTime cycles the four colors rotate through each
 * other's positions. update writes straight into c1 to c4, which are the Color objects passed in,
 * so callers holding those references see the animation.
 */
package com.syvovel.effects;

import com.badlogic.gdx.graphics.Color;

public class QuadColorChanger {

	public Color c1 = new Color();
	public Color c2 = new Color();
	public Color c3 = new Color();
	public Color c4 = new Color();
	public Color t1 = new Color();
	public Color t2 = new Color();
	public Color t3 = new Color();
	public Color t4 = new Color();
	public Color i1 = new Color();
	public Color i2 = new Color();
	public Color i3 = new Color();
	public Color i4 = new Color();
	public Color d1 = new Color();
	public Color d2 = new Color();
	public Color d3 = new Color();
	public Color d4 = new Color();
	
	public float changeTime = 4;
	
	public float stateTime = 0;
	
	public boolean change = false;
	
	public QuadColorChanger(Color c1, Color c2, Color c3, Color c4) {
		
		// Stores references, not copies; the i fields copy values so later writes to c1..c4 do not
		// move the start point.
		this.c1 = c1;
		this.c2 = c2;
		this.c3 = c3;
		this.c4 = c4;
		
		//initialize initial and target colors
		i1.set(c1);
		i2.set(c2);
		i3.set(c3);
		i4.set(c4);
		
		t1.set(c4);
		t2.set(c1);
		t3.set(c2);
		t4.set(c3);
		
		init();
		
	}
	
	public void resetColors(Color c1, Color c2, Color c3, Color c4) {
		
		this.c1 = c1;
		this.c2 = c2;
		this.c3 = c3;
		this.c4 = c4;
		
		//initialize initial and target colors
		i1.set(c1);
		i2.set(c2);
		i3.set(c3);
		i4.set(c4);
		
		t1.set(c4);
		t2.set(c1);
		t3.set(c2);
		t4.set(c3);
		
		init();
		
	}
	
	public void init() {
		
		//initialize deltas
		d1.r =  t1.r - i1.r;
		d1.g =  t1.g - i1.g;
		d1.b =  t1.b - i1.b;
		
		d2.r =  t2.r - i2.r;
		d2.g =  t2.g - i2.g;
		d2.b =  t2.b - i2.b;
		
		d3.r =  t3.r - i3.r;
		d3.g =  t3.g - i3.g;
		d3.b =  t3.b - i3.b;
		
		d4.r =  t4.r - i4.r;
		d4.g =  t4.g - i4.g;
		d4.b =  t4.b - i4.b;
		
	}
	
	public void update (float delta) {
		
		stateTime += delta;
		// Clamps to changeTime so the fraction stops at 1 and each color lands on its target; any
		// overshoot is discarded.
		if (stateTime > changeTime) {
			stateTime = changeTime;
			change = true;
		}
		
		// Fraction times delta plus start: with changeTime 4 at stateTime 2, a start red of 0 and
		// target red of 1 give 0.5.
		c1.r = ((stateTime / changeTime) * d1.r) + i1.r;  
		c1.g = ((stateTime / changeTime) * d1.g) + i1.g;
		c1.b = ((stateTime / changeTime) * d1.b) + i1.b;
		
		c2.r = ((stateTime / changeTime) * d2.r) + i2.r;  
		c2.g = ((stateTime / changeTime) * d2.g) + i2.g;
		c2.b = ((stateTime / changeTime) * d2.b) + i2.b;
		
		c3.r = ((stateTime / changeTime) * d3.r) + i3.r;  
		c3.g = ((stateTime / changeTime) * d3.g) + i3.g;
		c3.b = ((stateTime / changeTime) * d3.b) + i3.b;
		
		c4.r = ((stateTime / changeTime) * d4.r) + i4.r;  
		c4.g = ((stateTime / changeTime) * d4.g) + i4.g;
		c4.b = ((stateTime / changeTime) * d4.b) + i4.b;
		
		if (change) {
			change = false;
			stateTime = 0;
			c1.set(t1);
			c2.set(t2);
			c3.set(t3);
			// The same objects are passed back, so this only copies the current values into the i
			// fields, rotates the targets again and recomputes the deltas.
			resetColors(c1, c2, c3, c4);
		}
		
	}
	
}
