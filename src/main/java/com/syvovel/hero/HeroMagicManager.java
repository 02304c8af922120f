/*
 * Runs nine timed magic effects for the hero and draws a HUD meter for the current weapon's
 * effect. Each effect has an on flag, a meter that drains while on and refills while off, and a
 * two-second lockout after every toggle. update advances all of them each frame and switches an
 * effect off when its meter runs out. Toggling an effect sets the play screen's aura type, a
 * manager flag on the play screen, or both. render draws a bar whose filled part is the selected
 * weapon's meter as a fraction of its duration.
 */
package com.syvovel.hero;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.syvovel.aura.AuraManager;
import com.syvovel.robobot.World;

public class HeroMagicManager {

	public HeroMoveManager heroMoveManager;
	
	public OrthographicCamera cam, hudCam;
	
	public ShapeRenderer shaper;
	
	/**
	 * Screen-space HUD meter outline and its filled part; calcFill recomputes fill from the
	 * current weapon on each render.
	 */
	public Rectangle bar = new Rectangle();
	public Rectangle fill = new Rectangle();
	
	/**
	 * Each effect uses the same five fields: On says it is running, Time is its meter in seconds
	 * and starts full at Duration, Wait blocks new toggles, and ToggleWait counts how long that
	 * block has lasted.
	 */
	public float rageToggleWait = 0;
	public boolean rageWait = false;
	public boolean rageOn = false;
	public float rageDuration = 10f;
	public float rageTime = rageDuration;
	
	public float blessToggleWait = 0;
	public boolean blessWait = false;
	public boolean blessOn = false;
	public float blessDuration = 15f;
	public float blessTime = blessDuration;
	
	public float thunderToggleWait = 0;
	public boolean thunderWait = false;
	public boolean thunderOn = false;
	/**
	 * Durations from thunder onward come from Magic constants; rage and bless use fixed 10 and 15
	 * seconds.
	 */
	public float thunderDuration = Magic.THUNDERSTORM_DURATION;
	public float thunderTime = thunderDuration;
	
	public float virtueToggleWait = 0;
	public boolean virtueWait = false;
	public boolean virtueOn = false;
	public float virtueDuration = Magic.VIRTUE_DURATION;
	public float virtueTime = virtueDuration;
	
	public float royalToggleWait = 0;
	public boolean royalWait = false;
	public boolean royalOn = false;
	public float royalDuration = Magic.ROYAL_DURATION;
	public float royalTime = royalDuration;
	
	public float spoutToggleWait = 0;
	public boolean spoutWait = false;
	public boolean spoutOn = false;
	public float spoutDuration = Magic.SPOUT_DURATION;
	public float spoutTime = spoutDuration;
	
	public float maceToggleWait = 0;
	public boolean maceWait = false;
	public boolean maceOn = false;
	public float maceDuration = Magic.MACE_DURATION;
	public float maceTime = maceDuration;
	
	public float crossToggleWait = 0;
	public boolean crossWait = false;
	public boolean crossOn = false;
	public float crossDuration = Magic.CROSS_DURATION;
	public float crossTime = crossDuration;
	
	public float fireToggleWait = 0;
	public boolean fireWait = false;
	public boolean fireOn = false;
	public float fireDuration = Magic.FIRE_DURATION;
	public float fireTime = fireDuration;
	
	public HeroMagicManager(HeroMoveManager h){
		this.heroMoveManager = h;
		
		bar.width = 256;
		bar.height = 32;
		// Centres the 256-wide bar horizontally and places its top 8 pixels below the screen top;
		// on a screen 800 wide, x is 400 - 128 = 272.
		bar.x = World.scrWd/2 - (bar.width/2);
		bar.y = World.scrHt - bar.height - 8;
	}
	
	/**
	 * Cleared by init, which update calls on its first run to fetch the cameras and shape
	 * renderer.
	 */
	private boolean firstUpdate = true;
	
	
	public void update(float delta) {
		
		// render uses shaper and hudCam, so update must run once before the first render, or those
		// fields are still null.
		if(firstUpdate){
			this.init();
		}
		
		// While on, the meter drains one second per second; while off it refills twice as fast, so
		// rage's 10-second meter refills from empty in 5 seconds.
		if(this.rageOn){
			this.rageTime -= delta;
		} else {
			this.rageTime += 2*delta;
		}
		// Clamps the meter so refilling never passes the full duration.
		if(this.rageTime > this.rageDuration){
			this.rageTime = this.rageDuration;
		}
		// toggleRage is skipped while rageWait is set, so the assignment after it is what makes
		// rageOn end false once the meter is used up.
		if(this.rageTime < 0){
			this.toggleRage();
			this.rageOn = false;
		}
		// A toggle starts a two-second lockout; once rageToggleWait passes 2 seconds, both the
		// flag and its counter reset.
		if(this.rageWait){
			this.rageToggleWait += delta;
		}
		if(this.rageToggleWait > 2f){
			this.rageWait = false;
			this.rageToggleWait = 0;
		}
		
		if(this.blessOn){
			this.blessTime -= delta;
		} else {
			this.blessTime += 2*delta;
		}
		if(this.blessTime > this.blessDuration){
			this.blessTime = this.blessDuration;
		}
		if(this.blessTime < 0){
			this.toggleBless();
			this.blessOn = false;
		}
		if(this.blessWait){
			this.blessToggleWait += delta;
		}
		if(this.blessToggleWait > 2f){
			this.blessWait = false;
			this.blessToggleWait = 0;
		}
		
		if(this.thunderOn){
			this.thunderTime -= delta;
		} else {
			// Thunder refills at 0.4 seconds per second, five times slower than the other meters.
			this.thunderTime += 4*delta/10;
		}
		if(this.thunderTime > this.thunderDuration){
			this.thunderTime = this.thunderDuration;
		}
		if(this.thunderTime < 0){
			this.toggleThunder();
			this.thunderOn = false;
		}
		if(this.thunderWait){
			this.thunderToggleWait += delta;
		}
		if(this.thunderToggleWait > 2f){
			this.thunderWait = false;
			this.thunderToggleWait = 0;
		}
		
		if(this.virtueOn){
			this.virtueTime -= delta;
		} else {
			this.virtueTime += 2*delta;
		}
		if(this.virtueTime > this.virtueDuration){
			this.virtueTime = this.virtueDuration;
		}
		// From virtue onward, running out calls a turnOff method, which acts regardless of the
		// toggle lockout.
		if(this.virtueTime < 0){
			this.turnOffVirtue();
			this.virtueOn = false;
		}
		if(this.virtueWait){
			this.virtueToggleWait += delta;
		}
		if(this.virtueToggleWait > 2f){
			this.virtueWait = false;
			this.virtueToggleWait = 0;
		}
		
		if(this.royalOn){
			this.royalTime -= delta;
		} else {
			this.royalTime += 2*delta;
		}
		if(this.royalTime > this.royalDuration){
			this.royalTime = this.royalDuration;
		}
		if(this.royalTime < 0){
			this.turnOffRoyal();
			this.royalOn = false;
		}
		if(this.royalWait){
			this.royalToggleWait += delta;
		}
		if(this.royalToggleWait > 2f){
			this.royalWait = false;
			this.royalToggleWait = 0;
		}
		
		if(this.spoutOn){
			this.spoutTime -= delta;
		} else {
			this.spoutTime += 2*delta;
		}
		if(this.spoutTime > this.spoutDuration){
			this.spoutTime = this.spoutDuration;
		}
		if(this.spoutTime < 0){
			this.turnOffSpout();
			this.spoutOn = false;
		}
		if(this.spoutWait){
			this.spoutToggleWait += delta;
		}
		if(this.spoutToggleWait > 2f){
			this.spoutWait = false;
			this.spoutToggleWait = 0;
		}
		
		
		if(this.maceOn){
			this.maceTime -= delta;
		} else {
			this.maceTime += 2*delta;
		}
		if(this.maceTime > this.maceDuration){
			this.maceTime = this.maceDuration;
		}
		if(this.maceTime < 0){
			this.turnOffMace();
			this.maceOn = false;
		}
		if(this.maceWait){
			this.maceToggleWait += delta;
		}
		if(this.maceToggleWait > 2f){
			this.maceWait = false;
			this.maceToggleWait = 0;
		}
		
		if(this.crossOn){
			this.crossTime -= delta;
		} else {
			this.crossTime += 2*delta;
		}
		if(this.crossTime > this.crossDuration){
			this.crossTime = this.crossDuration;
		}
		if(this.crossTime < 0){
			this.turnOffCross();
			this.crossOn = false;
		}
		if(this.crossWait){
			this.crossToggleWait += delta;
		}
		if(this.crossToggleWait > 2f){
			this.crossWait = false;
			this.crossToggleWait = 0;
		}
		
		if(this.fireOn){
			this.fireTime -= delta;
		} else {
			this.fireTime += 2*delta;
		}
		if(this.fireTime > this.fireDuration){
			this.fireTime = this.fireDuration;
		}
		if(this.fireTime < 0){
			this.turnOffFire();
			this.fireOn = false;
		}
		if(this.fireWait){
			this.fireToggleWait += delta;
		}
		if(this.fireToggleWait > 2f){
			this.fireWait = false;
			this.fireToggleWait = 0;
		}
		
	}
	
	
	/**
	 * Dispatches only the six weapon-linked effects; rage, bless and thunder are not reachable
	 * through this switch, and any other number is ignored.
	 */
	public void tryMagic(int magicNum){
		switch(magicNum){
		
			case Weapon.VIRTUE:
				this.toggleVirtue();
				break;
			case Weapon.ROYAL:
				this.toggleRoyal();
				break;
			case Weapon.SPOUT:
				this.toggleSpout();
				break;
			case Weapon.MACE:
				this.toggleMace();
				break;
			case Weapon.CROSS:
				this.toggleCross();
				break;
			case Weapon.GK_FIRE:
				this.toggleFire();
				break;
		
		}
	}
	
	

	/**
	 * Toggles never look at the meter, so an effect can start with a partly filled meter and then
	 * runs only for what is left. Each toggle sets one aura type, so the most recent toggle
	 * decides what was last set, and switching any effect off sets NONE even while another effect
	 * is still on.
	 */
	public void toggleRage(){
		if(!this.rageWait){
			this.rageWait = true;
			
			if(this.rageOn){
				this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.NONE);
				rageOn = false;
			} else {
				this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.RAGE);
				rageOn = true;
			}
		}
	}
	
	public void toggleBless(){
		if(!this.blessWait){
			this.blessWait = true;
			
			if(this.blessOn){
				this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.NONE);
				blessOn = false;
			} else {
				this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.BLESS);
				blessOn = true;
			}
		}
	}
	
	/**
	 * Thunder changes only the storm manager's active flag and leaves the aura alone.
	 */
	public void toggleThunder(){
		if(!this.thunderWait){
			this.thunderWait = true;
			
			if(this.thunderOn){
				this.heroMoveManager.heroMaster.playScreen.thunderStormManager.active = false;
				thunderOn = false;
			} else {
				this.heroMoveManager.heroMaster.playScreen.thunderStormManager.active = true;
				thunderOn = true;
			}
		}
	}
	
	public void toggleVirtue(){
		if(!this.virtueWait){
			this.virtueWait = true;
			
			if(this.virtueOn){
				this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.NONE);
				// Virtue sets the aura and activates the virtuous circle manager together, and
				// both are undone together.
				this.heroMoveManager.heroMaster.playScreen.virtuousCircleManager.active = false;
				virtueOn = false;
			} else {
				this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.VIRTUE);
				this.heroMoveManager.heroMaster.playScreen.virtuousCircleManager.active = true;
				virtueOn = true;
			}
		}
	}
	
	/**
	 * Unlike toggleVirtue, this ignores virtueWait and does not start a new lockout.
	 */
	public void turnOffVirtue(){
		this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.NONE);
		this.heroMoveManager.heroMaster.playScreen.virtuousCircleManager.active = false;
		virtueOn = false;
	}
	
	public void toggleRoyal(){
		if(!this.royalWait){
			this.royalWait = true;
			
			if(this.royalOn){
				this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.NONE);
				this.heroMoveManager.heroMaster.playScreen.royalGuardManager.active = false;
				royalOn = false;
			} else {
				this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.ROYAL);
				this.heroMoveManager.heroMaster.playScreen.royalGuardManager.active = true;
				royalOn = true;
			}
		}
	}
	
	public void turnOffRoyal(){
		this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.NONE);
		this.heroMoveManager.heroMaster.playScreen.royalGuardManager.active = false;
		royalOn = false;
	}
	
	public void toggleSpout(){
		if(!this.spoutWait){
			this.spoutWait = true;
			
			if(this.spoutOn){
				this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.NONE);
				this.heroMoveManager.heroMaster.playScreen.fireTornadoManager.active = false;
				spoutOn = false;
			} else {
				// Spout sets the ROYAL aura type, the same type royal and fire use.
				this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.ROYAL);
				this.heroMoveManager.heroMaster.playScreen.fireTornadoManager.active = true;
				spoutOn = true;
			}
		}
	}
	
	public void turnOffSpout(){
		this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.NONE);
		this.heroMoveManager.heroMaster.playScreen.fireTornadoManager.active = false;
		spoutOn = false;
	}

	public void toggleMace(){
		if(!this.maceWait){
			this.maceWait = true;
			
			if(this.maceOn){
				this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.NONE);
				this.heroMoveManager.heroMaster.playScreen.knightManager.blessed = false;
				maceOn = false;
			} else {
				// Mace uses the BLESS aura type and sets a blessed flag on the knight manager
				// instead of an active flag.
				this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.BLESS);
				this.heroMoveManager.heroMaster.playScreen.knightManager.blessed = true;
				maceOn = true;
			}
		}
	}
	
	public void turnOffMace(){
		this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.NONE);
		this.heroMoveManager.heroMaster.playScreen.knightManager.blessed = false;
		maceOn = false;
	}
	
	public void toggleCross(){
		if(!this.crossWait){
			this.crossWait = true;
			
			if(this.crossOn){
				this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.NONE);
				this.heroMoveManager.heroMaster.playScreen.doubleCrossManager.active = false;
				crossOn = false;
			} else {
				this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.CROSS);
				this.heroMoveManager.heroMaster.playScreen.doubleCrossManager.active = true;
				crossOn = true;
			}
		}
	}
	
	public void turnOffCross(){
		this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.NONE);
		this.heroMoveManager.heroMaster.playScreen.doubleCrossManager.active = false;
		crossOn = false;
	}
	
	
	public void toggleFire(){
		if(!this.fireWait){
			this.fireWait = true;
			
			if(this.fireOn){
				this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.NONE);
				this.heroMoveManager.heroMaster.playScreen.fallingFireManager.active = false;
				fireOn = false;
			} else {
				this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.ROYAL);
				this.heroMoveManager.heroMaster.playScreen.fallingFireManager.active = true;
				fireOn = true;
			}
		}
	}

	public void turnOffFire(){
		this.heroMoveManager.heroMaster.playScreen.auraManager.setType(AuraManager.NONE);
		this.heroMoveManager.heroMaster.playScreen.fallingFireManager.active = false;
		fireOn = false;
	}
	
	/**
	 * Fetches the camera, HUD camera and shape renderer from the play screen; it is called once
	 * from update, not from the constructor.
	 */
	public void init(){
		this.cam = this.heroMoveManager.heroMaster.playScreen.cam;
		this.hudCam = this.heroMoveManager.heroMaster.playScreen.hud.hudCam;
		this.shaper = this.heroMoveManager.heroMaster.playScreen.shaper;
		
		this.firstUpdate = false;
	}
	
	
	/**
	 * Width is the meter's fraction of its duration times the bar width; a royal meter at half its
	 * duration gives 128 of 256 pixels. For a weapon outside these six cases, fill keeps the size
	 * from the last call, which starts at zero.
	 */
	public void calcFill(){	
		switch(this.heroMoveManager.weapon){
		
			case Weapon.VIRTUE:
				fill.width = (virtueTime/virtueDuration)*this.bar.width;
				fill.height = this.bar.height;
				break;
			case Weapon.ROYAL:
				fill.width = (royalTime/royalDuration)*this.bar.width;
				fill.height = this.bar.height;
				break;
			case Weapon.SPOUT:
				fill.width = (spoutTime/spoutDuration)*this.bar.width;
				fill.height = this.bar.height;
				break;
			case Weapon.MACE:
				fill.width = (maceTime/maceDuration)*this.bar.width;
				fill.height = this.bar.height;
				break;
			case Weapon.CROSS:
				fill.width = (crossTime/crossDuration)*this.bar.width;
				fill.height = this.bar.height;
				break;
			case Weapon.GK_FIRE:
				fill.width = (fireTime/fireDuration)*this.bar.width;
				fill.height = this.bar.height;
				break;
		
		}
		this.fill.x = this.bar.x;
		this.fill.y = this.bar.y;
	}
	
	public void render(){
		this.calcFill();
		// Draws in HUD camera space, so the bar stays fixed on screen.
		this.shaper.setProjectionMatrix(this.hudCam.combined);
		
		// The filled pass draws the gray background first and then the meter in palette colour c3,
		// so the meter appears over the background.
		this.shaper.begin(ShapeRenderer.ShapeType.Filled);
		this.shaper.setColor(Color.GRAY);
		this.shaper.rect(this.bar.x, this.bar.y, this.bar.width, this.bar.height);
		
		this.shaper.setColor(this.heroMoveManager.heroMaster.playScreen.cc.c3);
		this.shaper.rect(this.fill.x, this.fill.y, this.fill.width, this.fill.height);
		this.shaper.end();
		
		// A second pass in line mode outlines the whole bar in dark gray.
		this.shaper.begin(ShapeRenderer.ShapeType.Line);
		this.shaper.setColor(Color.DARK_GRAY);
		this.shaper.rect(this.bar.x, this.bar.y, this.bar.width, this.bar.height);
		this.shaper.end();
		
		// Restores the world camera projection so shape drawing after this call uses world
		// coordinates again.
		this.shaper.setProjectionMatrix(this.cam.combined);
	}
}
