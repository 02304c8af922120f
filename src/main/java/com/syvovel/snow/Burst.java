/*
 * Draws a short-lived ring effect at a hit point: update grows the radius from 75 to 150, then
 * shrinks it until it goes negative and sets dead, and render draws the current size as stacked
 * translucent circles.
 */
package com.syvovel.snow;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class Burst
{
	float radius;
	float maxRadius;
	float cur_radius;
	float alpha;
	float stateTime;
	boolean grow;
	boolean dead;
	float x,y;
	public Burst(float x, float y)
	{
		radius = 75;
		maxRadius = 150;
		stateTime = 0;
		grow = true;
		dead = false;
		this.x = x;
		this.y = y;
	}
	public void update(float delta)
	{
		if (!dead)
		{
			stateTime += delta;
	        if (grow)
	        {
	        	// Grows 600 units per second, so the climb from 75 to 150 takes 0.125 s.
	        	radius += (150*delta)*4;
	        	if (radius > maxRadius)
	        	{
	        		radius = maxRadius;
	        		grow = false;
	        	}
	        }
	        if (!grow)
	        {
	        	// shrink faster the longer the burst has existed
	        	radius -= stateTime*stateTime*8;
	        	if (radius < 0)dead = true;
	        }
		}
	}
    public void render(ShapeRenderer shaper)
    {
        if (!dead)
        {

            cur_radius = radius/2;
            // Rings run from radius/2 outward in steps of 4: at radius 150 that is 19 circles (75,
            // 79, … 147), each at alpha 0.025, so overlap makes the middle denser.
            while (cur_radius < radius)
            {
                shaper.setColor(0f,cur_radius/radius,cur_radius/radius,0.025f);
                shaper.circle(x, y, cur_radius);
                cur_radius += 4;
            }
        }
    }
}
