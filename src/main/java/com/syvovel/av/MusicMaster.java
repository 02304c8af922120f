/*
 * Wraps one libGDX Music track loaded from internal music/<name>.mp3. The no-argument constructor
 * leaves music null, so setSong must run before play, stop or dispose. The MenuScreen constructor
 * always loads the same fixed track.
 */
package com.syvovel.av;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.syvovel.menu.MenuScreen;

public class MusicMaster {

	public MenuScreen menuScreen;
	public Music music;

	public String song;
	
	public MusicMaster() {
	}
	
	public MusicMaster(String song) {
		this.song = song;
		music = Gdx.audio.newMusic(Gdx.files.internal("music/" + song + ".mp3"));
	}
	
	public MusicMaster(MenuScreen menuScreen) {
		music = Gdx.audio.newMusic(Gdx.files.internal("music/bumbleroads.mp3"));
	}
	
	public void play() {
		music.play();
		music.setLooping(true);
	}
	
	public void playNonLooping() {
		music.play();
		music.setLooping(false);
	}
	
	public void dispose() {
		if (music.isPlaying()) {
			music.stop();
		}
		music.dispose();
	}
	
	public void stop() {
		music.stop();
	}
	
	/**
	 * Stops and frees any current track before loading the new one.
	 */
	public void setSong(String song) {
		this.song = song;
		if (music != null) {
			music.stop();
			music.dispose();
		}
		this.music = Gdx.audio.newMusic(Gdx.files.internal("music/" + song + ".mp3"));
	}
	
}
