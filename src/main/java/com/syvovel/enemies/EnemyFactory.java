/*
 * Creates configured Enemy objects. Every builder goes through base(), which sets the body,
 * gravity, full health and the shared hero, and then through addElement(), which sets the element
 * and, for the four non-normal elements, a colour and one ability. The peek-a-boo and jumper kinds
 * also get their own brain. The _Elec, _Ice, _Fire and _Water builders fix the element and
 * delegate to the plain builder of their kind. setHero must run before the first enemy is built,
 * or each enemy's hero is null.
 */
package com.syvovel.enemies;

import com.badlogic.gdx.math.Vector2;
import com.syvovel.av.SoundMaster;
import com.syvovel.enemyabilities.BubbleRiser;
import com.syvovel.enemyabilities.FireRing;
import com.syvovel.enemyabilities.IceShot;
import com.syvovel.enemyabilities.LightningRadiusManager;
import com.syvovel.enemyspecialties.JumpyBrain;
import com.syvovel.enemyspecialties.PeekABooBrain;
import com.syvovel.hero.Hero;
import com.syvovel.robobot.World;

/**
 * Builds the enemies the spawners ask for. An enemy's type is its kind, the spawner code less its
 * hundreds, which EnemyBrain and EnemyRenderManager switch on. The hundreds are its element
 * (ElementType): an element variant takes that element's colour and ability. Walkers and jumpers
 * fall with the world's gravity; flyers have none. Bounds of 64x64 fill the 80x80 drawn cell less
 * its 8-pixel margin.
 */
public class EnemyFactory {

	/**
	 * The kind numbers run from 0 to 7 and then from 11 to 17; no kind here uses 8 to 10.
	 */
	public static final int WORM = 0, PEEKABOO = 1, UFO_SMALL = 2, UFO_MEDIUM = 3, UFO_LARGE = 4,
			UFO_GIANT = 5, SLUG = 6, BIG_SLUG = 7, SPREADER = 11, CLAW = 12, ELECTRICIAN = 13,
			NEMLIN = 14, JUMPER = 15, BIG_JUMPER = 16, SOLDIER = 17;

	/** Shots in a round, and seconds of waiting between rounds, for the shooting abilities. */
	public int numToShoot = 3;
	/**
	 * Both values are passed by value into IceShot and BubbleRiser when an enemy is built, so
	 * changing them later affects only enemies built afterwards.
	 */
	public float period = 3;

	private SoundMaster sound;
	private Hero hero;

	public EnemyFactory(SoundMaster sound) {
		this.sound = sound;
	}

	/**
	 * Must run before any builder: base() copies this reference into every enemy, and SNOW enemies
	 * also pass it to IceShot.
	 */
	public void setHero(Hero hero) {
		this.hero = hero;
	}

	/** A kind's body: its size, gravity and health. */
	private Enemy base(float x, float y, int kind, float width, float height, float gravity, int health) {
		// Width and height go into both the fields and the bounds, so the collision size matches
		// the body size. health and maxHealth start equal, so a new enemy is at full health.
		Enemy e = new Enemy(new Vector2(x, y), kind);
		e.width = width;
		e.height = height;
		e.bounds.setSize(width, height);
		e.gravity = gravity;
		e.health = health;
		e.maxHealth = health;
		e.hero = hero;
		return e;
	}

	/** Sets the element; an element variant also takes that element's colour and ability. */
	private Enemy addElement(Enemy e, int element) {
		e.element = new Element(element);
		// NORMAL keeps the enemy's existing colour and gets no ability.
		if (element == ElementType.NORMAL) {
			return e;
		}
		// The abilities change the colour in place while they charge, so each enemy has its own.
		e.color = EnemyColor.getColorByType(element);
		// A non-normal element outside these four still takes its colour but gets no ability.
		switch (element) {
		case ElementType.ELECTRIC:
			e.abilities.add(new LightningRadiusManager(e));
			break;
		case ElementType.SNOW:
			e.abilities.add(new IceShot(hero, sound, e, numToShoot, period));
			break;
		case ElementType.FIRE:
			e.abilities.add(new FireRing(e));
			break;
		case ElementType.WATER:
			e.abilities.add(new BubbleRiser(sound, e, numToShoot, period));
			break;
		}
		return e;
	}

	/**
	 * A worm is 64x64, falls with World.gravity and has 3 health.
	 */
	public Enemy nWorm(float x, float y, int element) {
		return addElement(base(x, y, WORM, 64, 64, World.gravity, 3), element);
	}

	/**
	 * Always passes ELECTRIC to nWorm, whatever element comes in. The _Ice, _Fire and _Water
	 * builders pass SNOW, FIRE and WATER, and every kind's variants follow the same pattern.
	 */
	public Enemy nWorm_Elec(float x, float y, int element) {
		return nWorm(x, y, ElementType.ELECTRIC);
	}

	public Enemy nWorm_Ice(float x, float y, int element) {
		return nWorm(x, y, ElementType.SNOW);
	}

	public Enemy nWorm_Fire(float x, float y, int element) {
		return nWorm(x, y, ElementType.FIRE);
	}

	public Enemy nWorm_Water(float x, float y, int element) {
		return nWorm(x, y, ElementType.WATER);
	}

	public Enemy nPeekABoo(float x, float y, int element) {
		// Health 4, with a PeekABooBrain as its brain.
		Enemy e = base(x, y, PEEKABOO, 64, 64, World.gravity, 4);
		e.brain = new PeekABooBrain(e);
		return addElement(e, element);
	}

	public Enemy nPeekABoo_Elec(float x, float y, int element) {
		return nPeekABoo(x, y, ElementType.ELECTRIC);
	}

	public Enemy nPeekABoo_Ice(float x, float y, int element) {
		return nPeekABoo(x, y, ElementType.SNOW);
	}

	public Enemy nPeekABoo_Fire(float x, float y, int element) {
		return nPeekABoo(x, y, ElementType.FIRE);
	}

	public Enemy nPeekABoo_Water(float x, float y, int element) {
		return nPeekABoo(x, y, ElementType.WATER);
	}

	public Enemy nUFOSmall(float x, float y, int element) {
		// Flyers pass gravity 0, so they never fall: the UFOs of every size and the electrician.
		return addElement(base(x, y, UFO_SMALL, 64, 64, 0, 3), element);
	}

	public Enemy nUFOSmall_Elec(float x, float y, int element) {
		return nUFOSmall(x, y, ElementType.ELECTRIC);
	}

	public Enemy nUFOSmall_Ice(float x, float y, int element) {
		return nUFOSmall(x, y, ElementType.SNOW);
	}

	public Enemy nUFOSmall_Fire(float x, float y, int element) {
		return nUFOSmall(x, y, ElementType.FIRE);
	}

	public Enemy nUFOSmall_Water(float x, float y, int element) {
		return nUFOSmall(x, y, ElementType.WATER);
	}

	public Enemy nUFOMedium(float x, float y, int element) {
		return addElement(base(x, y, UFO_MEDIUM, 64, 64, 0, 5), element);
	}

	public Enemy nUFOMedium_Elec(float x, float y, int element) {
		return nUFOMedium(x, y, ElementType.ELECTRIC);
	}

	public Enemy nUFOMedium_Ice(float x, float y, int element) {
		return nUFOMedium(x, y, ElementType.SNOW);
	}

	public Enemy nUFOMedium_Fire(float x, float y, int element) {
		return nUFOMedium(x, y, ElementType.FIRE);
	}

	public Enemy nUFOMedium_Water(float x, float y, int element) {
		return nUFOMedium(x, y, ElementType.WATER);
	}

	public Enemy nSlug(float x, float y, int element) {
		return addElement(base(x, y, SLUG, 64, 64, World.gravity, 6), element);
	}

	public Enemy nSlug_Elec(float x, float y, int element) {
		return nSlug(x, y, ElementType.ELECTRIC);
	}

	public Enemy nSlug_Ice(float x, float y, int element) {
		return nSlug(x, y, ElementType.SNOW);
	}

	public Enemy nSlug_Fire(float x, float y, int element) {
		return nSlug(x, y, ElementType.FIRE);
	}

	public Enemy nSlug_Water(float x, float y, int element) {
		return nSlug(x, y, ElementType.WATER);
	}

	public Enemy nJumper(float x, float y, int element) {
		// Health 4, with a JumpyBrain as its brain.
		Enemy e = base(x, y, JUMPER, 64, 64, World.gravity, 4);
		e.brain = new JumpyBrain(e);
		return addElement(e, element);
	}

	public Enemy nJumper_Elec(float x, float y, int element) {
		return nJumper(x, y, ElementType.ELECTRIC);
	}

	public Enemy nJumper_Ice(float x, float y, int element) {
		return nJumper(x, y, ElementType.SNOW);
	}

	public Enemy nJumper_Fire(float x, float y, int element) {
		return nJumper(x, y, ElementType.FIRE);
	}

	public Enemy nJumper_Water(float x, float y, int element) {
		return nJumper(x, y, ElementType.WATER);
	}

	public Enemy nUFOLarge(float x, float y, int element) {
		// The larger kinds grow their bounds and health together: 96x96 and 8 health for the large
		// UFO, 128x128 and 12 for the giant.
		return addElement(base(x, y, UFO_LARGE, 96, 96, 0, 8), element);
	}

	public Enemy nUFOGiant(float x, float y, int element) {
		return addElement(base(x, y, UFO_GIANT, 128, 128, 0, 12), element);
	}

	public Enemy nBigSlug(float x, float y, int element) {
		// At 96 wide by 64 high, it keeps the small kinds' height while taking more room sideways.
		return addElement(base(x, y, BIG_SLUG, 96, 64, World.gravity, 10), element);
	}

	public Enemy nSpreader(float x, float y, int element) {
		return addElement(base(x, y, SPREADER, 64, 64, World.gravity, 5), element);
	}

	public Enemy nClaw(float x, float y, int element) {
		return addElement(base(x, y, CLAW, 64, 64, World.gravity, 6), element);
	}

	public Enemy nElectrician(float x, float y, int element) {
		return addElement(base(x, y, ELECTRICIAN, 64, 64, 0, 4), element);
	}

	public Enemy nNemlin(float x, float y, int element) {
		// The smallest bodies are the Nemlin at 48x48 and the Soldier at 32x48.
		return addElement(base(x, y, NEMLIN, 48, 48, World.gravity, 3), element);
	}

	public Enemy nBigJumper(float x, float y, int element) {
		return addElement(base(x, y, BIG_JUMPER, 96, 96, World.gravity, 8), element);
	}

	public Enemy nSoldier(float x, float y, int element) {
		return addElement(base(x, y, SOLDIER, 32, 48, World.gravity, 5), element);
	}
}
