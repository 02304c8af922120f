/*
 * Runs one firework burst. The constructor picks a random colour and places 200 sparks at the
 * centre, with velocities laid out on four rings. Each update() moves every spark by its constant
 * velocity, lowers alpha and draws all sparks as filled circles. Sparks never slow or fall, so the
 * rings keep spreading at their speeds until the burst fades. Once alpha drops below 0, dead is
 * raised and nothing else changes; removing the burst is left to whoever holds it.
 */
package com.syvovel.enemies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/** Individual firework explosion, shown where an enemy dies */

public class EnemyRazzle {
	public Vector2 center = new Vector2();
	public Array<Spark> sparks = new Array<Spark>();
    
	public float alpha = 1f;
	public boolean dead = false;
	/**
	 * force holds the current ring's speed while the constructor fills the rings.
	 */
	public float r, g, b, radius, force;

	public EnemyRazzle(float rx, float ry) {
		setColor();
		center.set(rx, ry);
		// there are 200 sparks 
		for(int i = 0; i < 200; i++){
			sparks.add(new Spark(center.x, center.y));
		}
		// recall using sine for x and cos for y
		// creating the 4 explosion layers of 50 sparks each
		force = 200;
		// Each ring spreads 50 sparks 7.2 degrees apart. Sine on x and cosine on y make angle 0
		// point straight up. Ring speeds are 200, 150, 100 and 50 per second.
		for(int i = 0; i < 50; i++){
			sparks.get(i).vx = force;
			sparks.get(i).vy = force;
			// Example: i 25 gives angle pi, so vx is 0 and vy is -200, and this spark moves
			// straight down at 200 per second.
			float angle = (float) (i*2*Math.PI/50);
			sparks.get(i).vx *= Math.sin(angle);
			sparks.get(i).vy *= Math.cos(angle);
		}
		force = 150;
		for(int i = 50; i < 100; i++){
			sparks.get(i).vx = force;
			sparks.get(i).vy = force;
			float angle = (float) ((i-50)*2*Math.PI/50);
			sparks.get(i).vx *= Math.sin(angle);
			sparks.get(i).vy *= Math.cos(angle);
		}
		force = 100;
		for(int i = 100; i < 150; i++){
			sparks.get(i).vx = force;
			sparks.get(i).vy = force;
			// Uses i rather than i-100, but 100 steps add 4 pi, so the directions match the other
			// rings.
			float angle = (float) (i*2*Math.PI/50);
			sparks.get(i).vx *= Math.sin(angle);
			sparks.get(i).vy *= Math.cos(angle);
		}
		force = 50;
		for(int i = 150; i < 200; i++){
			sparks.get(i).vx = force;
			sparks.get(i).vy = force;
			float angle = (float) ((i-150)*2*Math.PI/50);
			sparks.get(i).vx *= Math.sin(angle);
			sparks.get(i).vy *= Math.cos(angle);
		}

	}

	public void setColor() {
		// initialize color
		int numColors = 7;
		// Math.random is below 1, so c is 0 to 6 and the default case never runs.
		int c = (int) (Math.random() * numColors);
		// All three channels start at zero, so each case only sets the ones it lights.
		r = 0;
		g = 0;
		b = 0;
		// Colors in order: yellow, cyan, magenta, red, green, blue, orange.
		switch (c) {
		case 0:
			r = 1f;
			g = 1f;
			break;
		case 1:
			g = 1f;
			b = 1f;
			break;
		case 2:
			r = 1f;
			b = 1f;
			break;
		case 3:
			r = 1f;
			break;
		case 4:
			g = 1f;
			break;
		case 5:
			b = 1f;
			break;
		case 6:
			g = 0.5f;
			r = 1f;
			break;
		default:
			break;
		}
	}

	/**
	 * Begins and ends its own Filled pass, so it must be called outside any other ShapeRenderer
	 * pass. It uses whatever projection the shaper already has.
	 */
	public void update(float delta, ShapeRenderer shaper) {
		// update particles
		for (Spark spark : sparks){
			spark.update(delta);
		}
		// draw particles
		Gdx.gl.glEnable(GL20.GL_BLEND);
		// fade out
		alpha -= delta;
		shaper.begin(ShapeRenderer.ShapeType.Filled);
		shaper.setColor(r, g, b, alpha);
		for(Spark spark : sparks){
			// Every spark shares the burst's colour and a radius of 4.
			shaper.circle(spark.x, spark.y, 4f);
		}
		shaper.end();
		// Alpha falls by 1 per second, so a burst lasts about one second.
		if (alpha < 0) {
			dead = true;
		}
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	
	/**
	 * As an inner class, each Spark holds a reference to its burst. Its velocity is set by the
	 * burst's constructor and never changes afterwards.
	 */
	private class Spark {
		public float x, y, vx, vy;
		
		public Spark (float x, float y){
			this.x = x;
			this.y = y;
		}
		
		public void update(float delta){
			x += (vx * delta);
			y += (vy * delta);
		}
	}

}
