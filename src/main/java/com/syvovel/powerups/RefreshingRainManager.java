/*
 * While the refresh bonus is set, each frame adds 20 falling green rain lines and one converging
 * charge and flags extra health on the progress tracker. The hero's shield restarts once per
 * activation. Drops and charges are updated and drawn here, so after the bonus ends they keep
 * moving until the last drop leaves view and the last charge dies. Only then is done set.
 */
package com.syvovel.powerups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.syvovel.robobot.World;

public class RefreshingRainManager {

	public Array<RainDrop> drops = new Array<RainDrop>();
	public Array<RefreshCharge> charges = new Array<RefreshCharge>();
	public float length = 10f;
	public float fallSpeed = 400f;
	public float windSpeed = 20f;
	public PowerupManager powerupManager;
	public boolean creating = false;
	public float stateTime = 0f;
	public boolean done = false;

	public RefreshingRainManager(PowerupManager p) {
		powerupManager = p;
	}

	public void update(float delta) {
		done = false;
		if (powerupManager.powers.bonuses[Powers.REFRESH]) {
			stateTime += delta;
			creating = true;
			powerupManager.playScreen.progressTracker.extraHealth = true;
			// shieldCreated is cleared only once nothing is left on screen, so the shield restarts
			// at most once per activation even though this branch runs every frame.
			if(!shieldCreated){
				shieldCreated = true;
				powerupManager.playScreen.hero.endShield();
				powerupManager.playScreen.hero.startShield(shieldHealth);
			}
		} else {
			stateTime = 0;
			creating = false;
		}
		if (creating) {
			addDrops(20);
			addCharge();
		}

		if (drops.size == 0 && charges.size == 0) {
			done = true;
		}
		
		if (!done) {
			powerupManager.playScreen.shaper.begin(ShapeRenderer.ShapeType.Line);
			powerupManager.playScreen.shaper.setColor(Color.GREEN);
			for (int i = 0; i < drops.size; i++) {
				RainDrop drop = drops.get(i);
				drop.update(delta);
				// A drop is removed once it is below the camera's bottom edge; new ones start
				// between the top edge and half a screen above it.
				if (drop.y < powerupManager.playScreen.cam.position.y
						- (World.scrHt / 2f)) {
					drops.removeIndex(i--);
				} else {
					// Each line slants sideways by windSpeed / 50 = 0.4 units over its 10-unit
					// length.
					powerupManager.playScreen.shaper.line(drop.x, drop.y, drop.x
							+ (windSpeed / 50f), drop.y - length);
				}
			}
			powerupManager.playScreen.shaper.end();

			// World.blend and World.unblend bracket the filled pass in which the charges draw with
			// half alpha.
			World.blend();
			powerupManager.playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
			for (int i = 0; i < charges.size; i++) {
				RefreshCharge charge = charges.get(i);
				charge.update(powerupManager.playScreen.hero.bounds.x
						+ (powerupManager.playScreen.hero.bounds.width / 2),
						powerupManager.playScreen.hero.bounds.y
						+ (powerupManager.playScreen.hero.bounds.height / 2),
						delta);
				if (charge.dead) {
					// Dead charges are removed before drawing; stepping i back re-checks the entry
					// that shifted into this slot.
					charges.removeIndex(i--);
				} else {
					charge.render(powerupManager.playScreen.shaper);
				}
			}
			powerupManager.playScreen.shaper.end();
			World.unblend();
		}
		else{
			shieldCreated = false;
		}
	}
	public void addCharge() {
		charges.add(new RefreshCharge(
				powerupManager.playScreen.hero.bounds.x,
				powerupManager.playScreen.hero.bounds.y));
	}
	public void addDrops(int num) {
		for (int i = 0; i < num; i++) {
			drops.add(new RainDrop(
					(float) (powerupManager.playScreen.cam.position.x - (World.scrWd / 2f) + (World.scrWd * Math
							.random())),
					(float) (powerupManager.playScreen.cam.position.y
							+ (World.scrHt / 2f) + (Math.random() * World.scrHt / 2.0)),
					length,
					fallSpeed,
					windSpeed));
		}
	}
	private class RainDrop {
		float x, y, length, fallSpeed, windSpeed;
		public RainDrop(float x, float y, float length, float fallSpeed, float windSpeed) {
			this.x = x;
			this.y = y;
			this.length = length;
			this.fallSpeed = fallSpeed;
			this.windSpeed = windSpeed;
		}
		public void update(float delta) {
			x += windSpeed * delta;
			y -= fallSpeed * delta;
		}
	}
	public final int shieldHealth = 3;
	public boolean shieldCreated = false;
}
