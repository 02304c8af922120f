/*
 * Builds and draws the pause menu shown during play: a centred table covering four fifths of the
 * screen, split into a 2x3 grid of weapon cells above a row of Back, Restart and Leave. Weapon
 * cells carry action codes 0 to 5 and commands carry the negative constants, which
 * PlayOptionsInputProcessor dispatches on. The menu text lives in the play screen's shared
 * fontCache32, which is rebuilt when the menu is shown and when a confirmation closes. While the
 * questionnaire flag is set, drawing is handed to the play screen's questionnaire manager.
 */
package com.syvovel.inputs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.syvovel.hero.Hero;
import com.syvovel.play.PlayScreen;
import com.syvovel.robobot.Language;
import com.syvovel.robobot.World;

public class PlayOptionsLayout {
	
	public PlayScreen playScreen;
	/**
	 * Holds the option targets followed by the weapon targets, copied from both tables once
	 * building ends.
	 */
	public Array<TouchTarget> targets;
	public Array<TouchTarget> weaponTargets;
	public Array<TouchTarget> optionTargets;
	public float w, h;
	public Rectangle r;
	public Rectangle highlight;
	public TableTopFactory ttf;
	public TableTop backbone;
	public TableTop weapons;
	public TableTop options;
	public String cell0, cell1, cell2, cell3, cell4, cell5;
	/**
	 * Weapon id of the cell that render last highlighted; it is handed back to the hero when a
	 * confirmation closes.
	 */
	public int heroWeapon;
	/**
	 * The command codes are all negative, so they never collide with weapon cell codes 0 to 5.
	 */
	public final static int NONE = -2;
	public final static int BACK = -1;
	public final static int RESTART = -3;
	public final static int LEAVE = -4;
	public boolean questionnaire;
	public boolean visible;
	/**
	 * Either NONE or the 1-based weapon type set by the input processor.
	 */
	public int selectionID;
	
	public PlayOptionsLayout(PlayScreen playScreen) {

		targets = new Array<TouchTarget>();
		weaponTargets = new Array<TouchTarget>();
		optionTargets = new Array<TouchTarget>();
		r = new Rectangle();
		highlight = new Rectangle();
		heroWeapon = 0;
		questionnaire = false;
		visible = false;
		
		selectionID = NONE;

		this.playScreen = playScreen;
		w = World.scrWd;
		h = World.scrHt;
		
		setTable();
	}

	public void setTable() {
		
		// This must run first because the cell texts it fills are read further down.
		prepareStrings();

		ttf = new TableTopFactory();
		
		r.width = w*4/5;
		r.height = h*4/5;
		
		backbone = ttf.getCenteredTable(r);
		// Weapons take the top four fifths and options the bottom fifth, since y grows upward. For
		// example, with a table height of 400, options span y to y+80 and weapons span y+80 to
		// y+400.
		weapons = new TableTop(2, 3,
				backbone.tableWidth,
				backbone.tableHeight*4/5,
				backbone.x,
				backbone.y + backbone.tableHeight*1/5,
				16f);
		
		options = new TableTop(3, 1,
				backbone.tableWidth,
				backbone.tableHeight*1/5,
				backbone.x,
				backbone.y,
				16f);
		
		// From here r is reused to point at each cell's bounds. The rectangle made in the
		// constructor is only used to size the backbone.
		r = weapons.cells.first().bounds;
		weaponTargets.add(new TouchTarget(r));
		weaponTargets.get(0).setText(cell0);
		weaponTargets.get(0).actionCode = 0;
		
		r = weapons.cells.get(1).bounds;
		weaponTargets.add(new TouchTarget(r));
		weaponTargets.get(1).setText(cell1);
		weaponTargets.get(1).actionCode = 1;

		r = weapons.cells.get(2).bounds;
		weaponTargets.add(new TouchTarget(r));
		weaponTargets.get(2).setText(cell2);
		weaponTargets.get(2).actionCode = 2;
		
		r = weapons.cells.get(3).bounds;
		weaponTargets.add(new TouchTarget(r));
		weaponTargets.get(3).setText(cell3);
		weaponTargets.get(3).actionCode = 3;		

		r = weapons.cells.get(4).bounds;
		weaponTargets.add(new TouchTarget(r));
		weaponTargets.get(4).setText(cell4);
		weaponTargets.get(4).actionCode = 4;		

		r = weapons.cells.get(5).bounds;
		weaponTargets.add(new TouchTarget(r));
		weaponTargets.get(5).setText(cell5);
		weaponTargets.get(5).actionCode = 5;		

		//set which weapons are available 
		boolean[] available = playScreen.wah.checkCharacterStats();
		for (int i = 0; i < weaponTargets.size; i++) 
			weaponTargets.get(i).available = available[i];
		
		weapons.addTouchTarget(weaponTargets);
		weapons.adjustByMargin();
		
		
		r = options.cells.first().bounds;
		optionTargets.add(new TouchTarget(r));
		r = options.cells.get(1).bounds;
		optionTargets.add(new TouchTarget(r));
		r = options.cells.get(2).bounds;
		optionTargets.add(new TouchTarget(r));

		optionTargets.get(0).setText("Back");
		optionTargets.get(1).setText("Restart");
		optionTargets.get(2).setText("Leave");
		optionTargets.get(0).actionCode = BACK;
		optionTargets.get(1).actionCode = RESTART;
		optionTargets.get(2).actionCode = LEAVE;
		
		options.addTouchTarget(optionTargets);
		options.adjustByMargin();
		
		targets.addAll(options.targets);
		targets.addAll(weapons.targets);
		
	}
	
	/**
	 * Draws nothing while the menu is hidden. It first fills the box in black, then fills the
	 * cells in a tone of the play screen's c2 colour, then outlines the current weapon, then draws
	 * the cached text.
	 */
	public void render(SpriteBatch batch, ShapeRenderer shaper, OrthographicCamera cam) {

		if(visible) {

			if(visible && questionnaire) {

				playScreen.pqm.render();

			} else {
				Gdx.gl.glEnable(GL20.GL_BLEND);
				shaper.begin(ShapeType.Filled);
				shaper.setColor(Color.BLACK);
				r = backbone.getBounds();
				shaper.rect(r.x, r.y, r.width, r.height);
				shaper.setColor(
						playScreen.cc.c2.r/1.2f, 
						playScreen.cc.c2.g/1.2f, 
						playScreen.cc.c2.b/1.2f,
						1);

				for(int i = 0; i < weapons.targets.size; i++) {
					TouchTarget target = weapons.targets.get(i);
					r = target.bounds;
					// The cell whose id matches the hero's current weapon gets a darker fill, and
					// its rectangle is copied into highlight. If no cell matches, highlight keeps
					// its previous value.
					if(i + 1 + playScreen.hero.character*6 == playScreen.heroMaster.heroMoveManager.weapon){
						highlight.set(r);
						heroWeapon = i + 1 + playScreen.hero.character*6;
						shaper.setColor(
								playScreen.cc.c2.r/1.8f, 
								playScreen.cc.c2.g/1.8f, 
								playScreen.cc.c2.b/1.8f,
								1);
					}
					if(target.drawBorder) {
						// Unavailable cells are drawn at 0.4 alpha, which shows only because
						// blending was enabled above.
						if(!target.available)
							shaper.setColor(
									playScreen.cc.c2.r/1.2f, 
									playScreen.cc.c2.g/1.2f, 
									playScreen.cc.c2.b/1.2f,
									.4f);
						shaper.rect(r.x, r.y, r.width, r.height);
					}
					// Resetting the colour after each cell keeps the darker or faded tone from
					// leaking into the next cell and into the option cells.
					shaper.setColor(
							playScreen.cc.c2.r/1.2f, 
							playScreen.cc.c2.g/1.2f, 
							playScreen.cc.c2.b/1.2f,
							1);
				}
				
				for(TouchTarget tar : options.targets){
					r = tar.bounds;
					if(tar.drawBorder) 
						shaper.rect(r.x, r.y, r.width, r.height);
				}
				
				shaper.end();

				// The white outline is a separate pass after the fill, so it sits on top of the
				// cell.
				shaper.begin(ShapeType.Line);
				shaper.setColor(Color.WHITE);
				shaper.rect(highlight.x, highlight.y, highlight.width, highlight.height);
				shaper.end();

				// The text is drawn last so it appears over the shapes.
				batch.begin();
				playScreen.fontCache32.setColors(Color.WHITE);
				playScreen.fontCache32.draw(batch);
				batch.end();
				Gdx.gl.glDisable(GL20.GL_BLEND);
			}
		}
	}
	
	public void setVisible(boolean visible){
		this.visible = visible;
		// Showing the menu rebuilds the shared cache, since other screens may have filled it while
		// the menu was hidden.
		if(visible) prepareFontCache();
	}
	
	public void setSelection(int selectionID){
		this.selectionID = selectionID;
	}
	
	public void resetSelection(){
		selectionID = NONE;
	}
	
	/**
	 * Clears the shared cache, then lays out weapon texts and command texts centred in their
	 * cells.
	 */
	public void prepareFontCache(){
		playScreen.fontCache32.clear();
		for(TouchTarget target : weapons.targets){
			target.setCenteredText(playScreen.font32);
			playScreen.fontCache32.addText(
					target.text, 
					target.textBounds.x, 
					target.textBounds.y, 
					target.textBounds.width, 
					Align.center, true);
		}
		
		for(TouchTarget target : options.targets){
			target.setCenteredText(playScreen.font32);
			playScreen.fontCache32.addText(
					target.text, 
					target.textBounds.x, 
					target.textBounds.y, 
					target.textBounds.width, 
					Align.center, true);
		}
		
		
	}
	
	public void setQuestionnaire(boolean questionnaire){
		this.questionnaire = questionnaire;
		// Closing a confirmation restores the menu text and reapplies the weapon that render last
		// highlighted.
		if(!questionnaire){
			prepareFontCache();
			playScreen.heroMaster.heroMoveManager.setWeapon(heroWeapon);
		}
	}
	
	/**
	 * Characters other than ROBOBOT and KNIGHT leave the cell strings unchanged, which means null
	 * on the first build.
	 */
	public void prepareStrings(){
		
		//language 1 uses the spanish strings
		if(Language.language == Language.SPANISH) prepareSpanish();
		else{
			switch(playScreen.hero.character){
			case Hero.ROBOBOT:
				cell0 = "Star Shot";
				cell1 = "Lightning Orb";
				cell2 = "Snow Blast";
				cell3 = "Meteor Wreck";
				cell4 = "Bubble Storm";
				cell5 = "Solar Razer";
				break;
			case Hero.KNIGHT:
				cell0 = "Virtuous Circle";
				cell1 = "Royal Guard";
				cell2 = "Rising Water";
				cell3 = "Battle Blessing";
				cell4 = "Double Cross";
				cell5 = "Falling Fire";
				break;
			}
		}
	}
	
	/**
	 * Uses the same cell order as the English set, so the indices still match the weapon types.
	 */
	public void prepareSpanish(){
		switch(playScreen.hero.character){
		case Hero.ROBOBOT:
			cell0 = "Disparo Estrellado";
			cell1 = "Orbe de Rel\ufffdmpagos";
			cell2 = "Ref\ufffdga Glacial";
			cell3 = "Ruina de Meteoritos";
			cell4 = "Tormenta de Burbujas";
			cell5 = "Arrasamiento Solar";
			break;
		case Hero.KNIGHT:
			cell0 = "Virtuous Circle";
			cell1 = "Royal Guard";
			cell2 = "Rising Water";
			cell3 = "Thunder Mace";
			cell4 = "Double Cross";
			cell5 = "Falling Fire";
			break;
		}
	}

}
