/*
 * Holds menu textures loaded from internal img/ files. The constructor loads only the menu
 * character sheet. Background, ribbons and leaf come from their own load calls, and the background
 * loaders also reset b to an empty region. Dispose frees whatever was loaded.
 */
package com.syvovel.av;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvovel.menu.MenuScreen;

public class MenuArt {

	public MenuScreen menuScreen;
	public TextureRegion b;
	public Texture background, leaf;
	public Texture t;
	public Texture tfribbon0, tfribbon1;
	 
	public MenuArt(MenuScreen menuScreen) {
		this.menuScreen = menuScreen;
		loadArt();
	}
	
	public Texture getT() {
		return t;
	}
	
	public void loadArt() {
		t = new Texture(Gdx.files.internal("img/menuCharacters.png"));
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
	 * Only t lacks a null check; it is always set by the constructor. Every other texture is freed
	 * only if its loader ran.
	 */
	public void dispose() {
		t.dispose();
		if (tfribbon0 != null) tfribbon0.dispose();
		if (tfribbon1 != null) tfribbon1.dispose();
		if (leaf != null) leaf.dispose();
		if (background != null) background.dispose();
	}
	
}
