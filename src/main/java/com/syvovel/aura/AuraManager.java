/*
 * Drives a hero aura from an integer type code that update reads every frame. Update sets the rage
 * and bless flags on the hero render manager, advances a pulse clock and, for RAGE, BLESS and
 * VIRTUE only, draws translucent concentric circles around the hero's centre. NONE, CROSS and FIRE
 * clear both flags and reset the clock. ROYAL, SPOUT and MACE keep the previous flags, advance the
 * pulse and draw nothing.
 */
package com.syvovel.aura;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.syvovel.hero.Hero;
import com.syvovel.play.PlayScreen;

public class AuraManager {

	/**
	 * Plain int codes rather than an enum, so setType accepts any int; an unlisted value behaves
	 * like ROYAL: no flag change and no drawing.
	 */
	public static final int RAGE = 0, BLESS = 1, NONE = 2,
			VIRTUE = 3, ROYAL = 4, SPOUT = 5, MACE = 6, CROSS = 7, FIRE = 8;
	public PlayScreen playScreen;
	public int type;
	public float ar = 256f, radius = 256f;
	public Hero hero;
	public float cur_radius;
	public float stateTime = 0f;
	
	public AuraManager(PlayScreen playScreen) {
		this.playScreen = playScreen;
		type = NONE;
		hero = playScreen.hero;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void update(float delta) {
		if (type == NONE || type == CROSS || type == FIRE) {
			playScreen.heroMaster.heroRenderManager.rage = false;
			playScreen.heroMaster.heroRenderManager.bless = false;
			stateTime = 0f;
		} else {
			if (type == RAGE) {
				playScreen.heroMaster.heroRenderManager.rage = true;
				playScreen.heroMaster.heroRenderManager.bless = false;
			}
			else if (type == BLESS) {
				playScreen.heroMaster.heroRenderManager.rage = false;
				playScreen.heroMaster.heroRenderManager.bless = true;
			}
			else if (type == VIRTUE) {
				playScreen.heroMaster.heroRenderManager.rage = false;
				playScreen.heroMaster.heroRenderManager.bless = false;
			}
			// With ar at 256 the swing is 256/15 ≈ 17.07, so radius moves between about 238.9 and
			// 273.1, one full pulse every 2π/5 ≈ 1.26 seconds.
			stateTime += delta;
			//the aura pulses around its base radius
			radius = (float) (ar + (ar / 15f * Math.sin(stateTime * 5f)));

			if (type == RAGE)  {
				renderRage(playScreen.shaper, delta);
			} else if (type == BLESS) renderBless(playScreen.shaper, delta);
			else if (type == VIRTUE) renderVirtue(playScreen.shaper, delta);
		}
	}
	
	/**
	 * Blending is switched on before begin and off after end so each 0.01 alpha circle stays
	 * see-through. Rings run from radius/2 upward in steps of 4: at radius 256 that is 128 to 252,
	 * 32 circles. Inner area lies under more circles, so it builds up more colour. Green rises
	 * from 0 towards 0.5 outward.
	 */
	public void renderRage(ShapeRenderer shaper, float delta) {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		shaper.setProjectionMatrix(playScreen.cam.combined);
		shaper.begin(ShapeRenderer.ShapeType.Filled);
		
		cur_radius = radius / 2f;
		while (cur_radius < radius) {
			shaper.setColor(1f, cur_radius / radius - 0.5f, 0f, 0.01f);
			shaper.circle(hero.bounds.x + (hero.bounds.width / 2f), hero.bounds.y + (hero.bounds.height / 2f), cur_radius);
			cur_radius = cur_radius + 4f;
		}
		
		shaper.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	
	public void renderBless(ShapeRenderer shaper, float delta) {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		shaper.setProjectionMatrix(playScreen.cam.combined);
		shaper.begin(ShapeRenderer.ShapeType.Filled);
		
		cur_radius = radius / 2f;
		while (cur_radius < radius) {
			shaper.setColor(0f, cur_radius / radius, 1f, 0.01f);
			shaper.circle(hero.bounds.x + (hero.bounds.width / 2f), hero.bounds.y + (hero.bounds.height / 2f), cur_radius);
			cur_radius = cur_radius + 4f;
		}
		
		shaper.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	
	public void renderVirtue(ShapeRenderer shaper, float delta) {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		shaper.setProjectionMatrix(playScreen.cam.combined);
		shaper.begin(ShapeRenderer.ShapeType.Filled);
		
		cur_radius = radius / 2f;
		while (cur_radius < radius) {
			shaper.setColor(cur_radius / radius - 0.5f, 1f, cur_radius / radius - 0.5f, 0.01f);
			shaper.circle(hero.bounds.x + (hero.bounds.width / 2f), hero.bounds.y + (hero.bounds.height / 2f), cur_radius);
			cur_radius = cur_radius + 4f;
		}
		
		shaper.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	
}
