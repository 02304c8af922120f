/*
 * Drives the snow weapon each frame while the hero holds it. update refreshes the aimed target,
 * moves and culls snowflake generators, draws them and their bursts, prunes the frozen list and
 * then runs SnowCollision; when another weapon is selected it just empties the generator list. It
 * also owns the Star flakes drawn by renderStar and the list of frozen enemies, each marked with a
 * pulsing yellow ring and a filled arc sized by remaining health.
 */
package com.syvovel.snow;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;
import com.syvovel.hero.Weapon;
import com.syvovel.play.PlayScreen;
import com.syvovel.robobot.World;
import com.syvovel.star.Star;

public class SnowManager
{
		public Enemy de;
		public float stateTime;
		public SnowGenerator snowGen, nSnowGen;
		public SnowCollision snowCollision;
		public Array<Star> flakes;
		public Array<SnowGenerator> snowGens;
		public float offx, offy, targetWidth, targetHeight;
		public boolean acquired;
		public Vector2 target;
		public PlayScreen playScreen;
		public OrthographicCamera cam;
		public Star nSnow;
		public Array<Enemy> frozens;
		public SnowManager(PlayScreen playScreen)
		{
            stateTime = 0;
            flakes = new Array<Star>();
			snowGens = new Array<SnowGenerator>();
			acquired = false;
			target = new Vector2();
			frozens = new Array<Enemy>();
			this.playScreen = playScreen;
			cam = playScreen.cam;
			snowCollision = new SnowCollision(playScreen, this);
			snowGen = new SnowGenerator();
		}
		public void createHeroNormal()
		{
			nSnowGen = new SnowGenerator();
			// Spawns 56 right of the hero's left edge, or 16 left of it when facing left, and 48
			// up; the hero's dir becomes the flake's travel direction.
			offx = playScreen.hero.dir<0?-16:56;
			offy = 48;
			nSnowGen.generate(playScreen.hero.bounds.x+offx, playScreen.hero.bounds.y+offy, playScreen.hero.dir, true);
			playScreen.sound.normalq=true;
			snowGens.add(nSnowGen);
		}
		public void update(float delta)
		{
		   if(playScreen.heroMaster.heroMoveManager.weapon == Weapon.SNOW)
		   {
		   if (acquired)
			{
				target.set(playScreen.enemyManager.target);
				targetWidth = playScreen.enemyManager.targetWidth;
			   targetHeight = playScreen.enemyManager.targetHeight;
            }
			for (int i = 0; i < snowGens.size; i++)
			{
				SnowGenerator sg = snowGens.get(i);
				sg.update(delta);
                // Culls a flake once it is more than 650 from where it spawned, about 1.6 s at 412
                // units per second; i-- re-checks the index that removal shifted into.
                if (Math.abs(sg.dstX - sg.center.x) > 650)snowGens.removeIndex(i--);
      		}
			// Drawing runs before collisions, so a flake removed by a hit this frame has already
			// been drawn once.
			render(delta);
			updateFrozens();
			snowCollision.update(delta);
			}
		   else snowGens.clear();
		}
		public void setAcquired(boolean acquired)
        {
            this.acquired = acquired;
        }
		public void render(float delta)
		{
		    playScreen.shaper.setProjectionMatrix(cam.combined);
			// Each generator runs its own Line batch, so it is drawn before the Filled batch for
			// the bursts opens.
			for (SnowGenerator sg : snowGens)sg.render(playScreen.shaper);
			World.blend();
			playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
	    	for (Burst burst : snowCollision.bursts) burst.render(playScreen.shaper);
	        playScreen.shaper.end();
	        World.unblend();
	        renderTargetCircle(delta);
		}
		public void renderStar(float delta)
		{
			World.blend();
			playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
	    	for (Star star : flakes)
	    	{
	    		// Stars are moved and rotated inside this draw loop, so they advance only while
	    		// renderStar is being called.
	    		if (star.acquired)star.updateTarget(target);
	    		star.update(delta);
	    		star.rotate(delta);
	            star.setColorA(playScreen.cc.c2.b, playScreen.cc.c2.r, playScreen.cc.c2.g);
	            star.setColorB(playScreen.cc.c2.b, playScreen.cc.c2.r, playScreen.cc.c2.g);
	            star.render(playScreen.shaper);
	    	}
	    	for (Burst burst : snowCollision.bursts) burst.render(playScreen.shaper);
	        playScreen.shaper.end();
	        World.unblend();
		}
        public void renderTargetCircle(float delta)
        {
        
                playScreen.shaper.begin(ShapeRenderer.ShapeType.Line);
                playScreen.shaper.setColor(Color.YELLOW);
                for (int i = 0; i < frozens.size; i++)
    			{
    				de = frozens.get(i);
                    // Ring radius is 0.6h plus 0.1h·sin(10·stateTime), pulsing between 0.5h and
                    // 0.7h: for a 64-high enemy, 32 to 44.8.
                    playScreen.shaper.circle(de.bounds.x+de.bounds.width/2,
                             de.bounds.y+(de.bounds.height/2), 
                             (float)((de.bounds.height*3f/5f)+((de.bounds.height/10f)*Math.sin(playScreen.hero.stateTime*10))));                       
    			}
                playScreen.shaper.end();
                Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
                playScreen.shaper.setColor(1f, 1f, 1f, 0.3f);
                playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
                // arc sweep shows the remaining health of each frozen enemy
                for (int i = 0; i < frozens.size; i++)
    			{
    				de = frozens.get(i);
                    // The arc starts at 90 degrees and sweeps health/maxHealth of a full turn, so
                    // half health shows a 180 degree wedge.
                    playScreen.shaper.arc(de.bounds.x+de.bounds.width/2,
                             de.bounds.y+(de.bounds.height/2), 
                             (float)((de.bounds.height*3f/5f)+((de.bounds.height/10f)*Math.sin(playScreen.hero.stateTime*10))), 
                                            90, (((float)de.health/(float)de.maxHealth)*360f)
                        			 
                        		   );                       
    			}
                playScreen.shaper.end();
                Gdx.graphics.getGL20().glDisable(GL20.GL_BLEND);
        }
        public void updateFrozens()
        {
            for (int i = 0; i < frozens.size; i++)
            {
                // Drops enemies that died or are no longer frozen; i-- re-checks the index that
                // removal shifted into.
                if (frozens.get(i).health <= 0 || !frozens.get(i).frozen)frozens.removeIndex(i--);
            }
        }
        public boolean addToFrozens(Enemy enemy)
        {
        	boolean valid = true;
        	// Uses an identity comparison, so the same enemy is never listed twice; the return
        	// value says whether it was added.
        	for (int i = 0; i < frozens.size; i++)
            {
        		if (enemy == frozens.get(i))valid = false;
            }
        	if (valid)
        	{
        		enemy.frozen = true;
        		frozens.add(enemy);
        	}
            return valid;
        }
}
