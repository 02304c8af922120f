/*
 * Resolves hits for the snow weapon. Each update tests every live snowflake generator against
 * every enemy; a hit removes the generator, damages and freezes the enemy, applies splash damage
 * around it and spawns a Burst, whose animation this class also advances and retires. testHero
 * handles a Star overlapping the hero.
 */
package com.syvovel.snow;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;
import com.syvovel.play.PlayScreen;
import com.syvovel.robobot.World;
import com.syvovel.star.Star;

public class SnowCollision
{
  		public SnowManager snowManager;
  		public int dmg = 3, splashDmg = 2;
  		public Array<Burst> bursts;
          public Enemy tEnemy;
          public Rectangle r;
  		public PlayScreen playScreen;
  		public SnowCollision(PlayScreen playScreen, SnowManager snowManager)
  		{
  			bursts = new Array<Burst>();
  			this.playScreen = playScreen;
  			this.snowManager = snowManager;
  		}

  		public void update(float delta)
  		{
  			for (int i = 0; i < snowManager.snowGens.size; i++)
  			{
  				SnowGenerator snowGen = snowManager.snowGens.get(i);
  				testEnemy(snowGen);
  				// testEnemy may remove this generator, and stepping the index back keeps the next
  				// generator from being skipped.
  				if (!snowManager.snowGens.contains(snowGen, true))i--;
  			}
  			for (int i = 0; i < bursts.size; i++)
              {
              	Burst burst = bursts.get(i);
              	burst.update(delta);
              	if (burst.dead)bursts.removeIndex(i--);
              }
  		}
  		public void testHero(Star star)
  		{
              if (playScreen.hero.bounds.overlaps(star.bounds))
              {
                  playScreen.snowManager.flakes.removeValue(star, true);
                  playScreen.heroHitManager.heroHit();
                  playScreen.sound.heroHitq = true;
              }
          }
  		public void testEnemy(SnowGenerator snowGen)
  		{
              for (int i = 0; i < playScreen.enemyManager.enemies.size; i++)
              {
                  tEnemy = playScreen.enemyManager.enemies.get(i);
                  // The generator is removed on its first hit but the loop keeps going, so one
                  // generator can hit several enemies in the same frame.
                  if (tEnemy.bounds.overlaps(snowGen.bounds))
                  {
                  	playScreen.snowManager.snowGens.removeValue(snowGen, true);
                      playScreen.enemyManager.enemyHit(tEnemy, dmg);
                      tEnemy.frozen = true;
                      tEnemy.freezeTime = 0;
                      snowManager.addToFrozens(tEnemy);
                      // Health is checked after the damage is applied to choose between the death
                      // and hit sound flags.
                      if (tEnemy.health <= 0)playScreen.sound.enemyDeadq = true;
                      else playScreen.sound.enemyHitq = true;
                      World.print("Snow Collision ", "Testing burst boudns");
                      testBurst(tEnemy.centerX(), tEnemy.centerY());
                      bursts.add(new Burst(tEnemy.centerX(), tEnemy.centerY()));
                  }
              }
          }
  		public void testBurst(float x, float y)
  		{
  			// splash area centred on the hit point
  			r = new Rectangle(x-150,y-150, 300, 300);
  			// A hit at (400, 200) gives a square from x 250 to 550 and y 50 to 350; an enemy whose
  			// bounds contain the hit point overlaps it, so that enemy takes 2 splash damage on top
  			// of the direct 3.
  			for (int j = 0; j < playScreen.enemyManager.enemies.size; j++)
  			{
  				if (r.overlaps(playScreen.enemyManager.enemies.get(j).bounds))
                  {
  					playScreen.enemyManager.enemyHit(playScreen.enemyManager.enemies.get(j), splashDmg);
                      playScreen.enemyManager.enemies.get(j).frozen = true;
                      playScreen.enemyManager.enemies.get(j).freezeTime = 0;
                      snowManager.addToFrozens(playScreen.enemyManager.enemies.get(j));
                      if (playScreen.enemyManager.enemies.get(j).health <= 0)playScreen.sound.enemyDeadq = true;
                      else playScreen.sound.enemyHitq = true;
                  }

  			}
  			
  		}
  	
}
