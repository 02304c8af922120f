/*
 * Keeps up to maxEnemies enemies, which both constructors set to 1, alive at one map position. The
 * constructor spawns the first enemy at once through fillEnemies, and update advances a timer, may
 * respawn and clears dead enemies. newEnemyOfType turns an integer type code into an EnemyFactory
 * call at pos. Each new enemy goes into this spawner's own list and into the manager's shared
 * allEnemies list, so a kill has to remove it from both. A respawn needs the respawn flag,
 * stateTime past spawnTime and pos outside the map renderer's view bounds.
 */
package com.syvovel.enemies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.progress.GameStateMaster;

public class EnemySpawner {
	
	/**
	 * Enemies made by this spawner; the same objects also sit in enemyManager.allEnemies.
	 */
	public Array<Enemy> enemies;
	public EnemyManager enemyManager;
	public Enemy nEnemy;
	
	public int maxEnemies;
	public int enemyCount;
	public Vector2 pos;
	/**
	 * Seconds a respawn waits after the last spawn or kill; update stops adding to stateTime once
	 * it reaches this value.
	 */
	public float spawnTime = 10;
	public float stateTime;
	public boolean inView;
	public int enemyType;
	public int elementType;
	public EnemyFactory ef;
	public static final int WORM = 0;
	public boolean respawn;
	
	/**
	 * Both constructors call fillEnemies immediately, so enemyManager must already provide ef and
	 * playScreen.hero.
	 */
	public EnemySpawner(EnemyManager enemyManager, float x, float y, int type, int elementType, boolean respawn){
		enemies = new Array<Enemy>();
		pos = new Vector2();
		this.enemyManager = enemyManager;
		this.enemyType = type;
		this.elementType = elementType;
		this.respawn = respawn;
		ef = enemyManager.ef;
		pos.set(x,y);
		// With a cap of 1, fillEnemies adds an enemy only while the list is empty.
		maxEnemies = 1;
		fillEnemies();
	
	}
	public EnemySpawner(EnemyManager enemyManager, float x, float y, int type,boolean respawn){
		enemies = new Array<Enemy>();
		pos = new Vector2();
		this.enemyManager = enemyManager;
		this.enemyType = type;
		elementType = -1;
		this.respawn = respawn;
		ef = enemyManager.ef;
		pos.set(x,y);
		maxEnemies = 1;
		fillEnemies();
	
	}
	
	public void setEnemyManager(EnemyManager m){
		enemyManager = m;
	}
	
	public void update(float delta){
		if(stateTime < spawnTime) stateTime += delta;
		if(respawn)checkRespawn();
		// Dead enemies are cleared on every update, whether or not this spawner respawns.
		checkDead();
	}
	
	public void checkRespawn(){
		if(stateTime > spawnTime && enemyCount < maxEnemies){
			checkInView();
			// While pos is on screen the timer is left alone, so the check repeats on every update
			// until pos leaves the view; the spawn then restarts the timer at 0.
			if(!inView){	
				stateTime = 0;
				fillEnemies();
			}
		}
		
	}
	public void checkInView(){
		// Tests pos against the map renderer's current view rectangle.
		inView = enemyManager.playScreen.mapRenderer.getViewBounds().contains(pos);
	}
	/**
	 * An enemy with health 0 or less is removed here. Its drop check and dazzler effect use the
	 * centre of its bounds. Resetting stateTime makes any respawn wait spawnTime from the kill. In
	 * HUNT mode each kill adds 3 to the stopwatch.
	 */
	public void checkDead(){
		for(int i = 0; i < enemies.size;i++){
			if(enemies.get(i).health <= 0){
				stateTime = 0;
				enemyManager.playScreen.powerupManager.dropm.checkDrop(enemies.get(i).bounds.x + enemies.get(i).bounds.width/2,enemies.get(i).bounds.y + enemies.get(i).bounds.height/2);
				enemyManager.enemyRazzleManager.newDazzler(enemies.get(i).bounds.x + enemies.get(i).bounds.width/2,enemies.get(i).bounds.y + enemies.get(i).bounds.height/2);
				enemies.removeIndex(i);
				if(GameStateMaster.mode == GameStateMaster.HUNT) enemyManager.playScreen.progressTracker.stopwatch.addTime(3);
				// Removes the first shared-list entry whose health is 0 or less; the break limits
				// this to one removal per kill.
				for(int j = 0; j < enemyManager.allEnemies.size;j++){
					if(enemyManager.allEnemies.get(j).health <= 0){
						enemyManager.allEnemies.removeIndex(j);
						break;
						
					}
					
				}
			}
		}
		
	}
	
	public void fillEnemies(){
		if(enemies.size < maxEnemies){
			nEnemy = newEnemyOfType();
			// The new enemy gets the play screen's hero before it is stored in either list.
			nEnemy.hero = enemyManager.playScreen.hero;
			enemies.add(nEnemy);
			enemyManager.allEnemies.add(nEnemy);
		}
	}
	
	public Enemy newEnemyOfType(){
		Enemy enemy = null;
		// The element comes from the hundreds digit of the type code and replaces any value the
		// constructor stored; 215 gives elementType 2.
		elementType = enemyType/100; // this will lead to awkward results need to fix
		// Codes below 100 pick a base enemy, and adding 100, 200, 300 or 500 picks its Elec, Ice,
		// Fire or Water variant where a case exists; 315 calls nJumper_Fire with elementType 3. A
		// code without a case returns null.
		switch(enemyType){
		case 0:
			enemy = ef.nWorm(pos.x, pos.y, elementType);
			break;
		case 100:
			enemy = ef.nWorm_Elec(pos.x, pos.y, elementType);
			break;
		case 200:
			enemy = ef.nWorm_Ice(pos.x, pos.y, elementType);
			break;
		case 300:
			enemy = ef.nWorm_Fire(pos.x, pos.y, elementType);
			break;
		case 500:
			enemy = ef.nWorm_Water(pos.x, pos.y, elementType);
			break;
		case 1:
			enemy = ef.nPeekABoo(pos.x, pos.y, elementType);
			break;
		case 101:
			enemy = ef.nPeekABoo_Elec(pos.x, pos.y, elementType);
			break;
		case 201:
			enemy = ef.nPeekABoo_Ice(pos.x, pos.y, elementType);
			break;
		case 301:
			enemy = ef.nPeekABoo_Fire(pos.x, pos.y, elementType);
			break;
		case 501:
			enemy = ef.nPeekABoo_Water(pos.x, pos.y, elementType);
			break;
		case 2:
			enemy = ef.nUFOSmall(pos.x, pos.y, elementType);
			break;
		case 102:
			enemy = ef.nUFOSmall_Elec(pos.x, pos.y, elementType);
			break;
		case 202:
			enemy = ef.nUFOSmall_Ice(pos.x, pos.y, elementType);
			break;
		case 302:
			enemy = ef.nUFOSmall_Fire(pos.x, pos.y, elementType);
			break;
		case 502:
			enemy = ef.nUFOSmall_Water(pos.x, pos.y, elementType);
			break;
		case 3:
			enemy = ef.nUFOMedium(pos.x, pos.y, elementType);
			break;
		case 103:
			enemy = ef.nUFOMedium_Elec(pos.x, pos.y, elementType);
			break;
		case 203:
			enemy = ef.nUFOMedium_Ice(pos.x, pos.y, elementType);
			break;
		case 303:
			enemy = ef.nUFOMedium_Fire(pos.x, pos.y, elementType);
			break;
		case 503:
			enemy = ef.nUFOMedium_Water(pos.x, pos.y, elementType);
			break;
		case 4:
			enemy = ef.nUFOLarge(pos.x, pos.y, elementType);
			break;
		case 5:
			enemy = ef.nUFOGiant(pos.x, pos.y, elementType);
			break;
		case 6:
			enemy = ef.nSlug(pos.x, pos.y, elementType);
			break;
		case 106:
			enemy = ef.nSlug_Elec(pos.x, pos.y, elementType);
			break;
		case 206:
			enemy = ef.nSlug_Ice(pos.x, pos.y, elementType);
			break;
		case 306:
			enemy = ef.nSlug_Fire(pos.x, pos.y, elementType);
			break;
		case 506:
			enemy = ef.nSlug_Water(pos.x, pos.y, elementType);
			break;
		case 7:
			enemy = ef.nBigSlug(pos.x, pos.y, elementType);
			break;
		case 11:
			enemy = ef.nSpreader(pos.x, pos.y, elementType);
			break;
		case 12:
			enemy = ef.nClaw(pos.x, pos.y, elementType);
			break;
		case 13:
			enemy = ef.nElectrician(pos.x, pos.y, elementType);
			break;
		case 14:
			enemy = ef.nNemlin(pos.x, pos.y, elementType);
			break;
		case 15:
			enemy = ef.nJumper(pos.x, pos.y, elementType);
			break;
		case 115:
			enemy = ef.nJumper_Elec(pos.x, pos.y, elementType);
			break;
		case 215:
			enemy = ef.nJumper_Ice(pos.x, pos.y, elementType);
			break;
		case 315:
			enemy = ef.nJumper_Fire(pos.x, pos.y, elementType);
			break;
		case 515:
			enemy = ef.nJumper_Water(pos.x, pos.y, elementType);
			break;
		case 16:
			enemy = ef.nBigJumper(pos.x, pos.y, elementType);
			break;
		case 17:
			enemy =ef.nSoldier(pos.x, pos.y, elementType);
			break;
		
		}
		
		return enemy;
		
	}

}
