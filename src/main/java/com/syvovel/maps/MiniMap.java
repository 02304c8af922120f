/*
 * Draws a minimap of the collision layer near a screen corner. prepareMiniMap adds a "mini" tile
 * layer to the map that matches the collision layer cell for cell. It fills that layer with the
 * tile from tileset "tiles" carrying a "mini" property, whose texture is also the hero marker.
 * render aims a zoomed-out camera at the hero through the shared map renderer and draws only that
 * layer and the marker.
 */
package com.syvovel.maps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.syvovel.hero.Hero;
import com.syvovel.play.PlayScreen;
import com.syvovel.robobot.World;

import java.util.Iterator;

public class MiniMap {

    public float w, h;

    public OrthographicCamera mcam;
    public PlayScreen playScreen;
    public OrthogonalTiledMapRenderer mr;
    public Hero hero;

    public TiledMapTileLayer mini;
    public TextureRegion player;

    public float scale, scaleY;

    public MiniMap(PlayScreen playScreen) {
        w = World.scrWd*1f/5f - 16f;
        h = World.scrHt*1f/5f - 16f;

        // scale is the camera zoom, so the view spans about 16.4 screen widths.
        scale = 16.363636f;
        scaleY = 17.608696f;

        this.playScreen = playScreen;
        mcam = new OrthographicCamera();
        mcam.setToOrtho(false);
        mcam.zoom = scale;
        mcam.viewportWidth = World.scrWd;
        mcam.viewportHeight= World.scrHt;
        mr = playScreen.mapRenderer;
        prepareMiniMap();
    }

    public void prepareMiniMap() {


        mini = new TiledMapTileLayer(playScreen.collisionLayer.getWidth(),
                playScreen.collisionLayer.getHeight(),
                playScreen.collisionLayer.getTileWidth(),
                playScreen.collisionLayer.getTileHeight());
        mini.setName("mini");
        mini.setVisible(true);
        playScreen.mapRenderer.getMap().getLayers().add(mini);

        TiledMapTile miniTile = null;

        // id stays -1 when no tile has "mini"; then no cells are filled and player stays null, so
        // render draws no marker.
        int id = -1;
        for (Iterator<TiledMapTile> it = playScreen.map.getTileSets().getTileSet("tiles").iterator();it.hasNext();) {
            miniTile = it.next();
            if (miniTile.getProperties().containsKey("mini")) {
                id = miniTile.getId();
                player = miniTile.getTextureRegion();

                break;
            }
        }

        int mapWidth = playScreen.collisionLayer.getWidth();
        int mapHeight = playScreen.collisionLayer.getHeight();

        for (int i = 0; i < mapWidth; i++) {
            for (int j = 0; j < mapHeight; j++) {
                // Cells empty in the collision layer stay empty in the minimap and draw nothing.
                if (playScreen.collisionLayer.getCell(i, j) != null) {
                    if (id != -1) {
                        TiledMapTileLayer.Cell cell = new TiledMapTileLayer.Cell();
                        cell.setTile(mr.getMap().getTileSets().getTile(id));
                        mini.setCell(i, j, cell);
                    }
                }
            }
        }
    }

    public void render() {
        // The hero is taken once on the first render and kept, so later changes to playScreen.hero
        // are not followed.
        if (hero == null) {
            hero = playScreen.hero;
        }


        // With zoom z the view is z*scrWd wide, so the hero sits 0.4*scrWd*z right of centre, at
        // 90% of the screen width; y likewise gives 90% of the height, near the top-right corner.
        mcam.position.x = -(World.scrWd*scale*0.4f) + hero.bounds.x;
        mcam.position.y = -(World.scrHt*scale*0.4f )+ hero.bounds.y;

        mcam.update();

        // Only tiles within a 3 x 3-screen area centred on the hero are drawn.
        mr.setView(mcam.combined, hero.bounds.x - (World.scrWd*3f/2f), hero.bounds.y - (World.scrHt*3f/2f), World.scrWd*3f, World.scrHt*3f);
        mr.getBatch().setColor(Color.WHITE);

        Gdx.gl.glEnable(GL20.GL_BLEND);

        mr.getBatch().begin();
        mr.renderTileLayer(mini);
        mr.getBatch().setColor(playScreen.cc.c2);
        // The marker covers twice the hero's width and height, tinted with cc.c2.
        if (player != null)
            mr.getBatch().draw(player,(hero.bounds.x), (hero.bounds.y),
                    (hero.bounds.width*2f), (hero.bounds.height*2f));
        mr.getBatch().end();

        Gdx.gl.glDisable(GL20.GL_BLEND);
    }
}
