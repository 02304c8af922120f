/*
 * A reusable cursor over an enemy Array. initiate must precede hasNext and getNext, and size is
 * read live, so removals shift what comes next.
 */
package com.syvovel.utilities;

import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;

/**
 * Steps through an Array of enemies by index. libGDX keeps only two iterators per Array, so loops
 * that nest inside other loops over the same Array use this instead.
 */
public class EnemyIterator {

	private Array<Enemy> enemies;
	private int index;

	public void initiate(Array<Enemy> enemies) {
		this.enemies = enemies;
		index = 0;
	}

	public boolean hasNext() {
		return index < enemies.size;
	}

	public Enemy getNext() {
		// Array.get throws past the end, so call hasNext first.
		return enemies.get(index++);
	}
}
