/*
 * Checks touch points against HUD touch targets and disables the input action of every available
 * target that contains the point.
 */
package com.syvovel.play;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.inputs.TouchTarget;
import com.syvovel.robobot.World;

public class PlayTargetTester 
{
	public boolean released = true;
	public PlayScreen playScreen;
	public PlayTargetTester(PlayScreen playScreen)
	{
		this.playScreen = playScreen;
	}
	
	public void testTargets(Array<TouchTarget> targets)
	{
	}
	
	public void testTargets(float x, float y, Array<TouchTarget> targets)
	{
		for(TouchTarget target : targets)
		{
			if(target.bounds.contains(x, y))
			{
				
			}
		}
		
	}
	
	public void testTargets(Array<Vector2> inputs, Array<TouchTarget> targets)
	{
	}
	
	public void testTargets(Vector2 input, Array<TouchTarget> targets)
	{
		// The touch y is flipped so it is measured from the bottom, the same as the bounds, e.g.
		// with scrHt 480 a touch at y 100 becomes 380. The passed vector itself is changed.
		input.y = World.scrHt - input.y;
		for(TouchTarget target : targets)
			if(target.bounds.contains(input) && target.available)
			{
				playScreen.input.disable(target.actionCode);
			}
				
	}
	
	public void testRelease(Vector2 input, Array<TouchTarget> targets)
	{
		for(TouchTarget target : targets)
		{
			
		}
			
	}
}
