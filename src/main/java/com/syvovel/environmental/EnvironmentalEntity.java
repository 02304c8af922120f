/*
 * Base level object: a bounds rectangle placed at construction and a GoalLander kept for
 * subclasses. Its update does nothing.
 */
package com.syvovel.environmental;

import com.badlogic.gdx.math.Rectangle;
import com.syvovel.goal.GoalLander;

public class EnvironmentalEntity implements Updateable{

	public Rectangle bounds = new Rectangle();
	protected GoalLander gLander;
	
	public EnvironmentalEntity(){}
	public EnvironmentalEntity(float x, float y, GoalLander gLander){
		bounds.x = x;
		bounds.y = y;
		this.gLander = gLander;
	}

	@Override
	public void update(float delta) {}
	
}
