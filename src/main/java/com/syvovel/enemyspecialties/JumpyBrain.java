/*
 * Makes its host hop. Grounded time adds up each frame, and once it passes threshold (1.5) the
 * host jumps up at vertVel. While airborne the host is pushed sideways at horVel in the direction
 * it faced at takeoff, and it is kept facing that way.
 */
package com.syvovel.enemyspecialties;

import com.syvovel.enemies.Enemy;

public class JumpyBrain extends Brain implements JumpyTrainable{

	private int status;
	private float groundTime = 0;
	private float threshold = 1.5f;
	private float horVel = 128;
	private float vertVel = 512;
	private int permDir;
	
	public JumpyBrain(Enemy host) {
		super(host);
		status = GROUND;
		permDir = 0;
	}

	@Override
	public void update(float delta) {
		if(host.onGround)
		{
			status = GROUND;
			groundTime += delta;
			if(groundTime > threshold)
			{
				groundTime = 0;
				status = JUMPING;
				permDir = host.dir;
				host.vel.y = vertVel;
			}
		}
		else
		{
			status = JUMPING;
			host.vel.x = permDir * horVel;
			host.dir = permDir;
		}
	}

}
