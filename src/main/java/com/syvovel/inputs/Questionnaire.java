/*
 * Builds and draws a yes/no confirmation box: a centred table three fifths of the screen in size,
 * with the question in the top three fifths and Yes and No cells below. render draws only the box
 * and the answer cell fills, plus whatever the given font cache holds, so prepareFontCache must
 * fill that cache beforehand. YES and NO are the codes that PlayOptionsInputProcessor.qCode acts
 * on.
 */
package com.syvovel.inputs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.syvovel.robobot.World;

public class Questionnaire {
	
	public TableTopFactory ttf;
	public TableTop backbone;
	public TableTop ttquestion;
	public TableTop answers;
	public Array<TouchTarget> answerTargets;
	public String question;
	public float w, h;
	public Rectangle r;
	public Color c1;
	
	public final static int YES = 1;
	public final static int NO = 0;
	/**
	 * Marks the question cell as not being an answer.
	 */
	public final static int NONE = -1;
	
	public Questionnaire(String question) {
		
		ttf = new TableTopFactory();
		answerTargets = new Array<TouchTarget>();
		r = new Rectangle();
	
		this.question = question;
		w = World.scrWd;
		h = World.scrHt;
		
		setTable();
		
	}
	
	public void setTable(){
		
		r.set(0, 0, w*3/5, h*3/5);
		
		backbone = ttf.getCenteredTable(r);
		
		// For a table height of 300, the question spans y+120 to y+300 and the answers span y to
		// y+120.
		ttquestion = new TableTop(1, 1, 
				backbone.tableWidth, 
				backbone.tableHeight*3/5, 
				backbone.x, 
				backbone.y + backbone.tableHeight*2/5, 
				16f);

		answers = new TableTop(2, 1, 
				backbone.tableWidth, 
				backbone.tableHeight*2/5,
				backbone.x, 
				backbone.y, 
				16f);

		r = ttquestion.cells.first().bounds;
		// The question cell gets a target so its text is laid out through the same centred-text
		// path as the answers.
		ttquestion.targets.add(new TouchTarget(r));
		ttquestion.targets.first().actionCode = NONE;
		ttquestion.targets.first().setText(question);
		ttquestion.adjustByMargin();
		
		r = answers.cells.first().bounds;
		answers.targets.add(new TouchTarget(r));
		answers.targets.first().actionCode = YES;
		answers.targets.first().setText("Yes");
		
		r = answers.cells.get(1).bounds;
		answers.targets.add(new TouchTarget(r));
		answers.targets.get(1).actionCode = NO;
		answers.targets.get(1).setText("No");
		answers.adjustByMargin();
	}
	
	public void render(SpriteBatch batch, 
			ShapeRenderer shaper, 
			OrthographicCamera cam,
			BitmapFontCache fontCache32,
			Color c1) {
		
		// The colour is taken from the caller on each frame, so each call to render can pass a
		// different tone.
		this.c1 = c1;
		
		Gdx.gl.glEnable(GL20.GL_BLEND);
		shaper.begin(ShapeType.Filled);
		shaper.setColor(Color.BLACK);
		r = backbone.getBounds();
		shaper.rect(r.x, r.y, r.width, r.height);
		shaper.setColor(
				c1.r/1.2f, 
				c1.g/1.2f, 
				c1.b/1.2f,
				1);

		// Only the answer cells get a filled rectangle; the question cell shows on the black
		// backing.
		for(int i = 0; i < answers.targets.size; i++) {
			TouchTarget target = answers.targets.get(i);
			r = target.bounds;
			if(target.drawBorder) {
				if(!target.available)
					shaper.setColor(
							c1.r/1.2f, 
							c1.g/1.2f, 
							c1.b/1.2f,
							.4f);
				shaper.rect(r.x, r.y, r.width, r.height);
			}
			shaper.setColor(
					c1.r/1.2f, 
					c1.g/1.2f, 
					c1.b/1.2f,
					1);
		}

		shaper.end();

		batch.begin();
		// The text comes from the passed cache as it stands; nothing here refills it.
		fontCache32.setColors(Color.WHITE);
		fontCache32.draw(batch);
		batch.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);


	}
	
	public void setColor(Color c1){
		this.c1 = c1;
	}
	
	/**
	 * The new text shows only after prepareFontCache rebuilds the cache.
	 */
	public void setQuestion(String question){
		this.question = question;
		ttquestion.targets.first().setText(question);
	}
	
	public void prepareFontCache(BitmapFont font32, BitmapFontCache fontCache32){
		// Clearing first means this replaces anything else stored in the shared cache.
		fontCache32.clear();
		for(TouchTarget target : ttquestion.targets){
			target.setCenteredText(font32);
			fontCache32.addText(
					target.text, 
					target.textBounds.x, 
					target.textBounds.y, 
					target.textBounds.width, 
					Align.center, true);
		}
		
		for(TouchTarget target : answers.targets){
			target.setCenteredText(font32);
			fontCache32.addText(
					target.text, 
					target.textBounds.x, 
					target.textBounds.y, 
					target.textBounds.width, 
					Align.center, true);
		}
		
	}

}
