/*
 * Draws the heads-up display: a countdown clock with a progress line for the current mode, and a
 * health ring with shield fill and segment spokes. prepare sizes and places the two display boxes
 * once and reads GameStateMaster.time and dir, so those must already be loaded. On each frame,
 * update advances the StopWatch and raises playScreen.fail the first time the clock reaches zero.
 * It then rebuilds the text cache and calls render, which draws the filled shapes, then the
 * outlines, and then the cached text.
 */
package com.syvovel.progress;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.syvovel.hero.HeroShield;
import com.syvovel.inputs.TableTop;
import com.syvovel.inputs.TouchTarget;
import com.syvovel.play.PlayScreen;
import com.syvovel.robobot.World;

import java.text.DecimalFormat;

public class ProgressTracker {

	public PlayScreen playScreen;
	
	public DecimalFormat mf, sf, pf;
	
	/**
	 * This flag makes sure playScreen.fail is raised only once, even though the clock stays at 0
	 * on every later frame.
	 */
	public boolean firstFail = true;
	
	public int factor;
	
	public int bonusHealth = 3;
	public boolean extraHealth = false;
	
	public StopWatch stopwatch;
	
	public BitmapFontCache procache;
	
	public TableTop topLeft;
	public TouchTarget timeDisplay, healthDisplay;
	
	public float maxHealth;
	public float health;
	
	public String clock;
	public int maxNum = 0, numRemain;
	
	public String missionProgress; //text shown under the clock for the current mode
	
	public float offX, offY;
	
	public ProgressTracker(PlayScreen scr){
		playScreen = scr;
		prepare();
	}
	
	public void prepare(){
		
		stopwatch = new StopWatch(GameStateMaster.time, GameStateMaster.dir);
		
		mf = new DecimalFormat("00");
		sf = new DecimalFormat("00.00");
		pf = new DecimalFormat("00");
		
		procache = new BitmapFontCache(playScreen.font32);
		// Fixed-width digits keep the clock text from shifting as the numbers change; note that
		// this changes the shared font32 object.
		procache.getFont().setFixedWidthGlyphs("0123456789");
		
		healthDisplay = new TouchTarget(World.scrHt/5.0f, World.scrHt/5.0f);
		GlyphLayout clockLayout = new GlyphLayout(procache.getFont(), "00:00.00");
		timeDisplay = new TouchTarget(clockLayout.width*1.25f, clockLayout.height*2.5f);
		
		float h = Math.max(healthDisplay.bounds.height, timeDisplay.bounds.height);
		topLeft = new TableTop(-1, World.scrWd, h, 0, World.scrHt-h, 16);
		topLeft.addTouchTarget(healthDisplay);
		topLeft.addTouchTarget(timeDisplay);
		topLeft.doneAddingTargets();
		
		//get alignment correct
		timeDisplay.bounds.y = healthDisplay.bounds.y+healthDisplay.bounds.height - timeDisplay.bounds.height;
		
		// The y reset just above runs after doneAddingTargets so that it overrides the layout and
		// lines up the clock box's top edge with the health circle's top edge. offX centres the
		// text across the box, and offY adds half the spare height to the text height; for a box
		// 2.5h tall this gives 1.75h.
		offX = (timeDisplay.bounds.width - clockLayout.width)/2;
		offY = clockLayout.height + ((timeDisplay.bounds.height - clockLayout.height)/2);
	
		missionProgress = "00/00";
	}
	
	public void update(float fracStep){
		
		stopwatch.update(fracStep);
		
		// Testing for exactly zero works because StopWatch clamps time at 0 and never lets it go
		// negative.
		if(stopwatch.time == 0 && firstFail){
			playScreen.fail = true;
			firstFail = false;
		}
		
		// mf and sf pad with zeros, so 65.5 s gives min 1, sec 5.5 and the string "01:05.50".
		clock = mf.format(stopwatch.min) + ":" + sf.format(stopwatch.sec);
		
		procache.clear();
		procache.addText(clock, timeDisplay.bounds.x + offX, timeDisplay.bounds.y+offY);
		
		// The glyph ranges 0–3, 3–6 and 6–8 of the eight-glyph clock tint "01:", "05." and "50".
		// They are set before the mission text is added, so they touch only the clock glyphs.
		procache.setColors(playScreen.cc.c1, 0, 3);
		procache.setColors(playScreen.cc.c2, 3, 6);
		procache.setColors(playScreen.cc.c3, 6, 8);

		maxHealth = playScreen.hero.maxHealth;
		health = playScreen.hero.health;
		
		if(GameStateMaster.mode == GameStateMaster.GATHER){
			
			// Shows the current token count, padded to two digits, just below the clock box.
			missionProgress = "Gather: "+ pf.format(playScreen.tokenMaster.tokens.size);
			procache.addText(missionProgress, timeDisplay.bounds.x + offX, timeDisplay.bounds.y-4);
			
		}else if(GameStateMaster.mode == GameStateMaster.HUNT){	
			
			missionProgress = "Hunt: " + pf.format(playScreen.enemyManager.allEnemies.size);
			procache.addText(missionProgress, timeDisplay.bounds.x + offX, timeDisplay.bounds.y-4);
			
		}else if(GameStateMaster.mode == GameStateMaster.CLASSIC){
			
			missionProgress = "Classic";
			procache.addText(missionProgress, timeDisplay.bounds.x + offX, timeDisplay.bounds.y-4);
			
		}else if(GameStateMaster.mode == GameStateMaster.RESCUE){
			
			missionProgress = "Rescue";
			procache.addText(missionProgress, timeDisplay.bounds.x + offX, timeDisplay.bounds.y-4);
		}
		
		render();
	}
	
	public void render(){
		
		playScreen.shaper.begin(ShapeRenderer.ShapeType.Filled);
			
		playScreen.shaper.setColor(playScreen.cc.c3);
		
		maxHealth = playScreen.hero.maxHealth;
		health = playScreen.hero.health;
		
		// The filled arc starts at the top (90°) and sweeps 360·health/maxHealth degrees; for
		// example, health 2 of 3 gives 240°.
		playScreen.shaper.arc(healthDisplay.bounds.x+healthDisplay.bounds.width/2,
				healthDisplay.bounds.y+healthDisplay.bounds.height/2,
				healthDisplay.bounds.width/2, 90, (360)*(health/maxHealth));
		
		if(playScreen.hero.hasShield()){
			//draw shield frac
			
			playScreen.shaper.setColor(Color.BLUE);
			
			HeroShield p = playScreen.hero.shield;
			// The shield fill uses a radius of a third of the box width, so it sits inside the
			// health arc.
			playScreen.shaper.arc(healthDisplay.bounds.x+healthDisplay.bounds.width/2,
					healthDisplay.bounds.y+healthDisplay.bounds.height/2,
					healthDisplay.bounds.width/3, 90, 
					(360)*((float)p.shieldHealth/(float)p.maxShieldHealth));
		}
		
		playScreen.shaper.end();
		
		playScreen.shaper.begin(ShapeRenderer.ShapeType.Line);
		
		playScreen.shaper.setColor(playScreen.cc.c3);
		
		playScreen.shaper.rect(timeDisplay.bounds.x,
				timeDisplay.bounds.y,
				timeDisplay.bounds.width,
				timeDisplay.bounds.height);

		playScreen.shaper.setColor(playScreen.cc.c3);
		playScreen.shaper.circle(healthDisplay.bounds.x+healthDisplay.bounds.width/2,
				healthDisplay.bounds.y+healthDisplay.bounds.height/2,
				healthDisplay.bounds.width/2);
		
		playScreen.shaper.setColor(Color.DARK_GRAY);
		playScreen.shaper.circle(healthDisplay.bounds.x+healthDisplay.bounds.width/2,
				healthDisplay.bounds.y+healthDisplay.bounds.height/2,
				healthDisplay.bounds.width/2);
		
		
		if(playScreen.hero.hasShield()){
			
			int m = playScreen.hero.shield.maxShieldHealth;
			
			// The spokes split the circle into m equal slices starting at the top. The angle
			// i·2π/m − π/2, with the sine subtracted from y, puts i = 0 straight up; for example,
			// m = 4 gives spokes at the top, right, bottom and left.
			for(int i = 0; i<m; i++){
				
				playScreen.shaper.line(
						healthDisplay.bounds.x+healthDisplay.bounds.width/2,
						healthDisplay.bounds.y+healthDisplay.bounds.height/2,
						healthDisplay.bounds.x+healthDisplay.bounds.width/2 + (healthDisplay.bounds.width/2)*(float)Math.cos(i*Math.PI*2.0/m - ((Math.PI)/2.0)),
						healthDisplay.bounds.y+healthDisplay.bounds.height/2 - (healthDisplay.bounds.width/2)*(float)Math.sin(i*Math.PI*2.0/m - ((Math.PI)/2.0)));
			
			}
		
		}else{
			
			// Without a shield, the same spokes mark one slice for each point of maxHealth.
			for(int i = 0; i<maxHealth; i++){
				
				playScreen.shaper.line(
						healthDisplay.bounds.x+healthDisplay.bounds.width/2,
						healthDisplay.bounds.y+healthDisplay.bounds.height/2,
						healthDisplay.bounds.x+healthDisplay.bounds.width/2 + (healthDisplay.bounds.width/2)*(float)Math.cos(i*Math.PI*2.0/maxHealth - ((Math.PI)/2.0)),
						healthDisplay.bounds.y+healthDisplay.bounds.height/2 - (healthDisplay.bounds.width/2)*(float)Math.sin(i*Math.PI*2.0/maxHealth - ((Math.PI)/2.0)));
			
			}
		}
		
		playScreen.shaper.end();
		
		// The ShapeRenderer is ended before the SpriteBatch begins, because only one of them may
		// be active at a time.
		playScreen.batch.begin();
		procache.draw(playScreen.batch);
		playScreen.batch.end();
	}
	
	
}
