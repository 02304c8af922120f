/*
 * Loads game textures from internal img/ files. The constructor loads the main sheet and the leaf.
 * Background and forest ribbons load only when their methods are called. Both background loaders
 * also reset b to an empty region. Callers free all of them together through dispose.
 */
package com.syvovel.av;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvovel.play.PlayScreen;

public class Art {

	public PlayScreen playScreen;
	public TextureRegion b;
	public Texture background, leaf;
	public Texture t;
	public Texture tfribbon0, tfribbon1;
	 
	public Art(PlayScreen playScreen) {
		this.playScreen = playScreen;
		loadArt();
	}
	
	public Texture getT() {
		return t;
	}
	
	public void loadArt() {
		t = new Texture(Gdx.files.internal("img/bot2may31.png"));
		loadLeaf();
	}
	
	public void loadBackground(String i) {
		background = new Texture(Gdx.files.internal("img/" + i + ".jpg"));
		b = new TextureRegion();
	}
	
	public void loadBackgroundPNG(String i) {
		background = new Texture(Gdx.files.internal("img/" + i + ".png"));
		b = new TextureRegion();
	}
	
	public void loadForestRibbons() {
		tfribbon0 = new Texture(Gdx.files.internal("img/tfribbon0.png"));
		tfribbon1 = new Texture(Gdx.files.internal("img/tfribbon1.png"));
	}
	
	public void loadLeaf() {
		leaf = new Texture(Gdx.files.internal("img/leaf0.png"));
	}
	
	/**
	 * t and background are disposed with no null check, so a background must have been loaded
	 * before this runs. Ribbons and leaf are freed only if loaded.
	 */
	public void dispose() {
		t.dispose();
		background.dispose();
		if (tfribbon0 != null) tfribbon0.dispose();
		if (tfribbon1 != null) tfribbon1.dispose();
		if (leaf != null) leaf.dispose();
	}
	
}
