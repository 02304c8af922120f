/*
 * Switches its host between immune and vulnerable phases. countTime gathers delta each frame. In
 * DOWN, once countTime passes downTime (4), immunity is lifted. In UP, once it passes upTime (4),
 * immunity returns. The count resets to zero at each switch.
 */
package com.syvovel.enemyspecialties;

import com.syvovel.enemies.Enemy;

public class PeekABooBrain extends Brain{
	
	public int status;
	public float downTime;
	public float upTime;
	public float countTime;
	public static final int DOWN = 0;
	public static final int UP = 1;

	public PeekABooBrain(Enemy host) {
		super(host);
		status = DOWN;
		downTime = 4;
		upTime = 4;
		countTime = 0;
		host.immune = true;
	}

	@Override
	public void update(float delta) {
		countTime += delta;
		if(status == DOWN)
		{
			updateDown();
		}
		else if(status == UP)
		{
			updateUp();
		}
	}

	private void updateDown() {
		if(countTime > downTime)
		{
			status = UP;
			countTime = 0;
			host.immune = false;
		}
	}
	
	private void updateUp() {
		if(countTime > upTime)
		{
			status = DOWN;
			countTime = 0;
			host.immune = true;
		}
	}
	
}
