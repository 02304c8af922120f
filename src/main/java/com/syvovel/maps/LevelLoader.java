/*
 * Loads a Tiled TMX map from mapName when constructed, keeping the loader and the resulting
 * TiledMap; the camera, managers, renderer, batch and collision layer are public fields the
 * constructor leaves null.
 */
package com.syvovel.maps;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.syvovel.enemies.EnemyManager;
import com.syvovel.hero.HeroMoveManager;

public class LevelLoader {


    public OrthographicCamera cam;
    public EnemyManager enemyManager;
    public HeroMoveManager heroManager;
    public String mapName;
    public TmxMapLoader mapLoader;
    public TiledMap map;
    public TiledMapRenderer mapRenderer;
    public SpriteBatch batch;
    public TiledMapTileLayer collisionLayer;

    public LevelLoader(String mapName) {
        mapLoader = new TmxMapLoader();
        this.mapName = mapName;
        // Loads synchronously; a missing or malformed file makes the constructor throw.
        map = mapLoader.load(mapName);
    }

    public void pass() {

    }
}
