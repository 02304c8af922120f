/*
 * Builds a sample nested layout: an outer table over the top three quarters of the screen holding
 * one target, with a centred child table holding one smaller target. Building runs from the
 * constructor.
 */
package com.syvovel.inputs;

import com.badlogic.gdx.math.Rectangle;

public class SampleMenu {
	
	public TableTopFactory ttf;
	public TableTop t;
	public TableTop ch1;
	public TableTop ch2;
	public TableTop ch3;
	public float w, h;
	
	public SampleMenu(float w, float h) {
		this.w = w;
		this.h = h;
		showMenu();
	}
	
	public void showMenu(){
		ttf = new TableTopFactory();
		t = new TableTop(new Rectangle(0, h/4, w, h*3/4));
		
		t.child = ttf.getCenteredTable(new Rectangle(0, 0, w, h));
		
		t.addTouchTarget(new TouchTarget(w/2, h/2));
		// Each table's layout value is set after its targets are added and before
		// doneAddingTargets finishes the table.
		t.layout = 3;
		t.doneAddingTargets();
		
		t.child.addTouchTarget(new TouchTarget(w/4, h/8));
		t.child.layout = -2;//the child holds a single target
		t.child.doneAddingTargets();
		
	}



}
