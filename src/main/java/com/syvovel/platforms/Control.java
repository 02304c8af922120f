/*
 * Holds a Platform reference, set through setPlatform, with public velocity, angle and distance
 * fields.
 */
package com.syvovel.platforms;

import com.badlogic.gdx.math.Polyline;

public class Control {
	public Platform platform;
	public float velocity, angle, distance;
	
	public Control(Polyline l){
		
	}
	
	public void setPlatform(Platform platform){this.platform = platform;}
	
	public void update(float delta){
	}
}
