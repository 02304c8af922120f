/*
 * Builds level entities. Springs receive the factory's public gLander field, which no constructor
 * sets, so it must be assigned before newSpring if springs are to settle. Polyline platforms are
 * handed straight to Platform.
 */
package com.syvovel.environmental;

import com.badlogic.gdx.math.Polyline;
import com.badlogic.gdx.math.Rectangle;
import com.syvovel.goal.GoalLander;
import com.syvovel.maps.MapObjectsLoader;
import com.syvovel.platforms.Platform;

public class EnvironmentalEntityFactory {

	public GoalLander gLander;
	public MapObjectsLoader mol;
	
	public EnvironmentalEntityFactory(){}
	public EnvironmentalEntityFactory(MapObjectsLoader mol){
		this.mol = mol;
	}
	
	public Spring newSpring(float x, float y){
		return new Spring(x, y, gLander);
	}
	
	public Spring newSpring(Rectangle r){
		return new Spring(r, gLander);
	}
	
	/**
	 * platform should be created out of the polyline
	 */
	public Platform newPolylinePlatform(Polyline l){
		return new Platform(l);
	}
	
}
