/*
 * Populates a PlayScreen from its Tiled map. setTheBoard first copies mode, art and time from
 * GameStateMaster and decides whether spawners respawn. It then walks the "spawns" layer twice:
 * the first pass creates the hero from any object keyed "hero", the second builds enemy spawners,
 * tokens, the goal, the dog and puppies from the other objects. Last it walks the "objects" layer
 * for springs and polyline platforms. The hero pass covers the whole layer first, so the hero is
 * set whatever the order of objects in it.
 */
package com.syvovel.maps;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.EllipseMapObject;
import com.badlogic.gdx.maps.objects.PolygonMapObject;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Polyline;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.syvovel.enemies.EnemySpawner;
import com.syvovel.environmental.EnvironmentalEntityFactory;
import com.syvovel.goal.Goal;
import com.syvovel.hero.HeroMaster;
import com.syvovel.play.PlayScreen;
import com.syvovel.progress.GameStateMaster;
import com.syvovel.puppies.Dog;
import com.syvovel.puppies.Puppy;
import com.syvovel.tokens.Token;
import java.util.Iterator;

public class MapObjectsLoader {

    /**
     * Values compared with GameStateMaster.mode in setTheGame.
     */
    public static final int GATHER = 0;
    public static final int HUNT = 1;
    public static final int RESCUE = 2;
    public static final int CLASSIC = 3;
    public static final int BOSS = 4;

    public static final int CITY = 0;
    public static final int FOREST = 1;
    public static final int SNOW = 2;
    public static final int SPACE = 3;
    public static final int FIRE = 4;
    public static final int CAVE = 5;

    /**
     * Static, so every instance shares them and each setTheGame call overwrites them.
     */
    public static int mode;
    public static int art;
    public static int time;

    public GameStateMaster gsm;

    public PlayScreen playScreen;

    private EnvironmentalEntityFactory eef;

    /**
     * Scratch values reused across loop iterations for the enemy type and element read from each
     * object.
     */
    public Integer i, element;

    public boolean respawn;

    public MapObjectsLoader(PlayScreen playScreen) {
        this.playScreen = playScreen;
    }


    public void setTheGame() {
        eef = new EnvironmentalEntityFactory();
        gsm = new GameStateMaster(playScreen);

        mode = GameStateMaster.mode;
        art = GameStateMaster.art;
        time = GameStateMaster.time;

        // HUNT and CLASSIC spawners do not respawn; GATHER, RESCUE, BOSS and any other mode value
        // get respawning spawners.
        if (mode == HUNT || mode == CLASSIC) {
            respawn = false;
        } else {
            respawn = true;
        }

    }

    public void setTheBoard() {
        setTheGame();

        // getLayers().get returns null when the map has no "spawns" layer, so that layer is
        // required.
        for (MapObject object : playScreen.map.getLayers().get("spawns").getObjects()) {
            if (object instanceof EllipseMapObject) {
                Ellipse e = ((EllipseMapObject) object).getEllipse();
                // Each hero object replaces heroMaster and hands its hero to the enemy manager, so
                // with several hero objects the last one read wins.
                if (object.getProperties().containsKey("hero")) {
                    playScreen.heroMaster = new HeroMaster(playScreen, new Vector2(e.x, e.y));
                    playScreen.enemyManager.setHero(playScreen.heroMaster.hero);
                }
            } else if (object instanceof RectangleMapObject) {
                Rectangle r = ((RectangleMapObject) object).getRectangle();

                if (object.getProperties().containsKey("hero")) {
                    playScreen.heroMaster = new HeroMaster(playScreen, new Vector2(r.x, r.y));
                    playScreen.enemyManager.setHero(playScreen.heroMaster.hero);
                }
            }
        }

        for (MapObject object : playScreen.map.getLayers().get("spawns").getObjects()) {
            if (object instanceof EllipseMapObject) {
                Ellipse e = ((EllipseMapObject) object).getEllipse();
                if (!(object.getProperties().containsKey("hero"))) {
                    // The enemy type is the property key that is a number, such as key "3" for
                    // type 3.
                    i = enemyCode(object.getProperties());
                    playScreen.enemyManager.spawns.add(new EnemySpawner(playScreen.enemyManager, e.x, e.y, i, respawn));
                }
            } else if (object instanceof RectangleMapObject) {
                Rectangle e = ((RectangleMapObject) object).getRectangle();
                // Keys are checked in this order, so a rectangle with both "token" and "goal"
                // becomes only a token; "hostage" and "enemy" rectangles create nothing here, and
                // any other rectangle becomes a spawner.
                if (object.getProperties().containsKey("token")) {
                    playScreen.tokenMaster.tokens.add(new Token(e.x, e.y));
                } else if (!object.getProperties().containsKey("hostage")) {
                    if (object.getProperties().containsKey("goal")) {
                        playScreen.goalManager.goal = new Goal(e);
                    } else if (object.getProperties().containsKey("dog")) {
                        playScreen.pupManager.dog = new Dog(e.x, e.y);
                    } else if (object.getProperties().containsKey("pup")) {
                        playScreen.pupManager.puppies.add(new Puppy(e.x, e.y));
                    } else if (!object.getProperties().containsKey("enemy")) {
                        if (object.getProperties().containsKey("element")) {
                            // The value must be stored as a String holding an integer: the cast
                            // fails on other types and parseInt throws NumberFormatException on
                            // non-numeric text.
                            element = Integer.parseInt((String) object.getProperties().get("element"));
                            i = enemyCode(object.getProperties());
                            playScreen.enemyManager.spawns.add(new EnemySpawner(playScreen.enemyManager, e.x, e.y, i, element, respawn));
                        } else {
                            // An "e" property gives the enemy type directly as its value, instead
                            // of a numeric key found by enemyCode.
                            if (object.getProperties().containsKey("e")) {
                                System.out.println("mapObjectsLoader: "+object.getProperties().get("e"));
                                i = Integer.parseInt((String) object.getProperties().get("e"));
                            } else {
                                System.out.println("mapObjectsLoader: "+object.getProperties().getKeys().next());
                                i = enemyCode(object.getProperties());
                            }
                            playScreen.enemyManager.spawns.add(new EnemySpawner(playScreen.enemyManager, e.x, e.y, i, respawn));
                        }
                    }
                }

            }
        }

        // Set after both spawn passes and before any spring or platform is made from the objects
        // layer.
        eef.gLander = playScreen.goalManager.gLander;

        for (MapObject object : playScreen.map.getLayers().get("objects").getObjects()) {
            // A spring must be a rectangle: the cast below has no type check and throws
            // ClassCastException for other shapes.
            if (object.getProperties().containsKey("spring")) {
                Rectangle r = ((RectangleMapObject) object).getRectangle();
                playScreen.environmentals.add(eef.newSpring(r));
            }
            if (object.getProperties().containsKey("platform")) {
                if (object instanceof RectangleMapObject) {
                    Rectangle r = ((RectangleMapObject) object).getRectangle();
                }
                // Of the platform shapes, only a polyline is handed to the factory.
                if (object instanceof PolylineMapObject ) {
                    Polyline l = ((PolylineMapObject) object).getPolyline();
                    playScreen.environmentals.add(eef.newPolylinePlatform(l));
                }
                if (object instanceof EllipseMapObject) {
                    Ellipse e = ((EllipseMapObject) object).getEllipse();
                }
                if (object instanceof PolygonMapObject) {
                    Polygon pg = ((PolygonMapObject) object).getPolygon();
                }
            }
            if (object instanceof RectangleMapObject) {
                Rectangle r = ((RectangleMapObject) object).getRectangle();
                if (object.getProperties().containsKey("spring")) {
                }
            }

            if (object instanceof PolylineMapObject) {
                Polyline l = ((PolylineMapObject) object).getPolyline();
                if (object.getProperties().containsKey("teleport")) {

                }
            }

            if (object instanceof EllipseMapObject) {
                Ellipse e = ((EllipseMapObject) object).getEllipse();
            }
            if (object instanceof PolygonMapObject) {
                Polygon pg = ((PolygonMapObject) object).getPolygon();
            }
        }
    }

    /**
     * The first property key that is a number. The map loader adds its own keys (id, x, y, width,
     * height) to every object, so the code is not always the first key.
     */
    private int enemyCode(MapProperties properties) {
        Iterator<String> keys = properties.getKeys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Only keys made entirely of digits count, e.g. "12" gives 12 while "x" is skipped; a
            // digit string beyond int range makes parseInt throw.
            if (key.matches("\\d+"))
                return Integer.parseInt(key);
        }
        // Propagates out of setTheBoard, stopping the load at an object with no numeric key.
        throw new NumberFormatException("no enemy code among the properties");
    }
}
