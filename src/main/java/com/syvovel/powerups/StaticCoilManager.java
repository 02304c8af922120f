/*
 * While the coil bonus is set, each frame gathers in-view enemies that overlap a 640 by 640 box
 * around the hero and marks them electricuted. A lightning bolt is drawn from the hero's centre to
 * each chained enemy. chained and chains are parallel arrays: the bolt at index i belongs to the
 * enemy at index i, so every add and remove must touch both. When the bonus ends, all enemies are
 * released and both arrays are emptied.
 */
package com.syvovel.powerups;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;
import com.syvovel.hero.Hero;
import com.syvovel.lightning.LightningBolt;

/** Creates an area around hero that can catch enemies within 
 * Charging them up and chaining them to the hero */

public class StaticCoilManager {
	public Array<Enemy> chained = new Array<Enemy>();
	public Array<LightningBolt> chains = new Array<LightningBolt>();
	public PowerupManager powerupManager;
	public Enemy en;
	public Hero hero;
	public LightningBolt lb;
	public Vector2 sta = new Vector2();
	public Vector2 fin = new Vector2();
	public Rectangle bounds = new Rectangle();
	public float size;
	public boolean done = false;

	public StaticCoilManager(PowerupManager p) {
		powerupManager = p;
		hero = powerupManager.playScreen.hero;
		size = 640f;
		// The box is square, so both offsets use its width, which puts the hero's bottom-left
		// corner at the box's centre.
		bounds.setSize(size, size);
		bounds.setPosition(hero.bounds.x - (bounds.width / 2), hero.bounds.y
				- (bounds.width / 2));
	}

	public void update(float delta) {
		done = false;
		bounds.setPosition(hero.bounds.x - (bounds.width / 2), hero.bounds.y
				- (bounds.width / 2));
		// done stays false only while the bonus is set; on release, every chained enemy has
		// electricuted cleared so none stays marked.
		if (!powerupManager.powers.bonuses[Powers.COIL]) {
			done = true;
			for (Enemy e : chained) {
				e.electricuted = false;
			}
			chained.clear();
			chains.clear();
		} else {
			collectChained();
		}
		updateChained();
		powerupManager.playScreen.shaper.begin(ShapeRenderer.ShapeType.Line);
		for (int i = 0; i < chained.size; i++) {
			en = chained.get(i);
			sta.set(hero.bounds.x + (hero.bounds.width / 2),
					hero.bounds.y + (hero.bounds.height / 2));
			fin.set(en.bounds.x + (en.bounds.width / 2), en.bounds.y
					+ (en.bounds.height / 2));
			chains.get(i).setStart(sta);
			chains.get(i).setFinish(fin);
			chains.get(i).update(delta);
			chains.get(i).render(powerupManager.playScreen.shaper);
		}
		powerupManager.playScreen.shaper.end();
	}

	public void updateChained() {
		for (int i = 0; i < chained.size; i++) {
			// Enemies that died or lost electricuted are dropped here together with their bolt;
			// collectChained clears that flag for any enemy that left the box or view.
			if (chained.get(i).health <= 0 || !chained.get(i).electricuted) {
				chains.removeIndex(i);
				chained.removeIndex(i--);
			}
		}
	}

	public void collectChained() {
		for (int i = 0; i < powerupManager.playScreen.enemyManager.enemies.size; i++) {
			en = powerupManager.playScreen.enemyManager.enemies.get(i);
			if(en.inView && en.bounds.overlaps(bounds)){
				addChained(en);
			}
			else{
				en.electricuted = false;
			}
		}
	}

	public void addChained(Enemy e) {
		boolean valid = true;
		for (int i = 0; i < chained.size; i++) {
			// An identity check over the list keeps an enemy that stays in range from being
			// chained again on later frames.
			if (e == chained.get(i))
				valid = false;
		}
		if (valid) {
			e.electricuted = true;
			chained.add(e);
			chains.add(new LightningBolt(hero.bounds.x
					+ (hero.bounds.width / 2), hero.bounds.y
					+ (hero.bounds.height / 2),
					e.bounds.x + (e.bounds.width / 2), e.bounds.y
							+ (e.bounds.height / 2)));
		}
	}

}
