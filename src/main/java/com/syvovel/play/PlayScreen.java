/*
 * Runs one level of play: the constructor loads a Tiled map, builds every manager and hands each
 * one this screen, so they all share its public fields as common state. Each frame, render clears
 * the screen, draws a tinted background and the tile layer, then updates and draws the hero,
 * enemies, hazards, environmentals, HUD and messages in a fixed order. When a win or fail flag is
 * raised, endLevel or fail shows a closing message once, and after the player dismisses it the
 * screen is replaced by the menu or by a fresh copy of the same level. While paused, renderPaused
 * draws the scene without updating it.
 */
package com.syvovel.play;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.armageddon.FallingFireManager;
import com.syvovel.aura.AuraManager;
import com.syvovel.av.Art;
import com.syvovel.av.MusicMaster;
import com.syvovel.av.SoundMaster;
import com.syvovel.bubble.BubbleManager;
import com.syvovel.dark.DarkManager;
import com.syvovel.doublecross.DoubleCrossManager;
import com.syvovel.effects.QuadColorChanger;
import com.syvovel.effects.TriColorChanger;
import com.syvovel.enemies.EnemyManager;
import com.syvovel.enemyabilities.FilledShapeRenderable;
import com.syvovel.enemyabilities.LineShapeRenderable;
import com.syvovel.environmental.EnvironmentalEntity;
import com.syvovel.environmental.HeroCollidable;
import com.syvovel.environmental.Updateable;
import com.syvovel.fight.FightManager;
import com.syvovel.fire.FireManager;
import com.syvovel.goal.GoalManager;
import com.syvovel.hero.CameraManager;
import com.syvovel.hero.CollisionMaster;
import com.syvovel.hero.Hero;
import com.syvovel.hero.HeroHitManager;
import com.syvovel.hero.HeroMaster;
import com.syvovel.hero.HeroMoveManager;
import com.syvovel.hero.HeroStateManager;
import com.syvovel.inputs.FocusManager;
import com.syvovel.inputs.HUDInputProcessor;
import com.syvovel.inputs.HUDLayout;
import com.syvovel.inputs.Message;
import com.syvovel.inputs.PlayOptionsInputProcessor;
import com.syvovel.inputs.PlayOptionsLayout;
import com.syvovel.inputs.SampleMessage;
import com.syvovel.knight.KnightLightningManager;
import com.syvovel.knight.KnightManager;
import com.syvovel.lightning.LightningManager;
import com.syvovel.mace.ThunderMaceManager;
import com.syvovel.maps.MapObjectsLoader;
import com.syvovel.maps.MiniMap;
import com.syvovel.master.EndOfLevelHandler;
import com.syvovel.master.WeaponAvailabilityHandler;
import com.syvovel.menu.MenuScreen;
import com.syvovel.powerups.PowerupManager;
import com.syvovel.progress.GameStateMaster;
import com.syvovel.progress.Gift;
import com.syvovel.progress.ProgressTracker;
import com.syvovel.puppies.PuppyManager;
import com.syvovel.ribbons.RibbonManager;
import com.syvovel.robobot.GameScreen;
import com.syvovel.robobot.RoboBot;
import com.syvovel.robobot.World;
import com.syvovel.royal.RoyalGuardManager;
import com.syvovel.snow.SnowManager;
import com.syvovel.solar.SolarManager;
import com.syvovel.star.StarManager;
import com.syvovel.thunderstorm.ThunderStormManager;
import com.syvovel.tokens.TokenMaster;
import com.syvovel.tornado.FireTornadoManager;
import com.syvovel.utilities.EnemyIterator;
import com.syvovel.virtuous.VirtuousCircleManager;

public class PlayScreen extends GameScreen
{
	
	
	/**
	 * Entities that are updated and shape-drawn each frame by updateEnvironmentals; after
	 * construction, those that are HeroCollidable also receive the hero.
	 */
	public Array<EnvironmentalEntity> environmentals = new Array<EnvironmentalEntity>();
	public Array<Updateable> updates = new Array<Updateable>();
	public Array<FilledShapeRenderable> filledShapes = new Array<FilledShapeRenderable>();
	public Array<LineShapeRenderable> lineShapes = new Array<LineShapeRenderable>();
	public Array<BatchRenderable> batchRenders = new Array<BatchRenderable>();
	public int i;
	public int levelID;
	public float phd;
	/**
	 * Reset to zero at the start of every render call.
	 */
	public int enemiesCheckedCount = 0;
	/**
	 * Reused every frame to pass the camera position to the ribbon manager without allocating a
	 * new vector.
	 */
	public Vector2 campos = new Vector2();
	public boolean levelComplete = false;
	public boolean levelEnding = false;
	public boolean leaveOrder = false;
	public boolean resetOrder = false;
	public boolean fail = false;
	/**
	 * Counts real seconds since the fail message appeared; it drives the two-second buffer zone in
	 * render.
	 */
	public float failTime = 0f;
	/**
	 * While true, render skips input polling, the action watcher and the pause check;
	 * bufferZoneSet makes sure this happens only once per screen.
	 */
	public boolean bufferZone = false;
	public boolean bufferZoneSet = false;
	public Gift gift;
	/**
	 * Cycles three colours over time: c1 tints the background, c3 tints the tile layer, and all
	 * three go to the ribbons.
	 */
	public TriColorChanger cc;
	
	public int missionID;
	public FPSLogger fps;
	public WeaponAvailabilityHandler wah;
	
	public Art art;
	
	public SpriteBatch batch;
	public OrthographicCamera cam;
	public OrthographicCamera backCam;
	public ShapeRenderer shaper;
	public CameraManager cameraManager;
	
	public MusicMaster music;
	public SoundMaster sound;
	
	public String mapName;
	public TmxMapLoader mapLoader;
	public TiledMap map;
	public TiledMapTileLayer collisionLayer;
	public OrthogonalTiledMapRenderer mapRenderer;
	public MiniMap mm;
	public TokenMaster tokenMaster;
	public GoalManager goalManager;
	public BitmapFont font32;
	public BitmapFontCache fontCache32;
	
	public PlayActionWatcher paw;
	public HUDLayout hud;
	public HUDInputProcessor hip;
	public PlayInput input;
	public FocusManager focusManager;
	
	public EnemyManager enemyManager;
	public PuppyManager pupManager;
	public MapObjectsLoader mapObjectsLoader;
	public GameStateMaster gsm;
	public CollisionMaster collisionMaster;
	public BubbleManager bubbleManager;
	public RibbonManager ribbonManager;
	
	public SampleMessage sampleMessage;
	public PlayOptionsLayout pol;
	public PlayOptionsInputProcessor poip;
	public PlayQuestionManager pqm;
	
	public StarManager starManager;
	public LightningManager lightningManager;
	public SnowManager snowManager;
	public FireManager fireManager;
	public DarkManager darkManager;
	public SolarManager solarManager;
	public KnightManager knightManager;
	public FightManager fightManager;
	public AuraManager auraManager;
	public ThunderStormManager thunderStormManager;
	public VirtuousCircleManager virtuousCircleManager;
	public KnightLightningManager knightLightningManager;
	public RoyalGuardManager royalGuardManager;
	public FireTornadoManager fireTornadoManager;
	public ThunderMaceManager thunderMaceManager;
	public DoubleCrossManager doubleCrossManager;
	public FallingFireManager fallingFireManager;
	
	public Hero hero;
	public HeroMaster heroMaster;
	public HeroMoveManager heroMoveManager;
	public HeroStateManager heroStateManager;
	public HeroHitManager heroHitManager;
	
	public EnemyIterator enit;
	public PowerupManager powerupManager;
	public ProgressTracker progressTracker;
	public QuadColorChanger qcc;
	
	public PlayScreen(RoboBot game, int character, String mapName, Gift gift) 
	{
		super(game);
		// Unwrapping runs before any other field is built, so whatever the gift sets on this
		// screen is already in place for the steps below.
		gift.unwrap(this);
		this.gift = gift;
		cc = new TriColorChanger(Color.BLUE, Color.RED, Color.GREEN);
		fps = new FPSLogger();
		
		wah = new WeaponAvailabilityHandler(this);
		art = new Art(this);
		batch = new SpriteBatch();
		cam = new OrthographicCamera();
		cam.setToOrtho(false);
		batch.setProjectionMatrix(cam.combined);
		shaper = new ShapeRenderer();
		shaper.setProjectionMatrix(cam.combined);
		cameraManager = new CameraManager(this);
		
		music = new MusicMaster(); 
		sound = new SoundMaster();
		
		this.mapName = mapName;
		mapLoader = new TmxMapLoader();
		map = mapLoader.load("maps/" + mapName + ".tmx");
		// The layer named "Tile Layer 1" is both the layer that gets drawn and the source of the
		// map size, e.g. 100 tiles of 32 pixels give the camera manager a width of 3200.
		collisionLayer = (TiledMapTileLayer) map.getLayers().get("Tile Layer 1");
		mapRenderer = new OrthogonalTiledMapRenderer(map);
		mapRenderer.setView(cam);
		mm = new MiniMap(this);
		cameraManager.setMapDimensions(collisionLayer.getWidth() * collisionLayer.getTileWidth(), collisionLayer.getHeight() * collisionLayer.getTileHeight());
		tokenMaster = new TokenMaster(this);
		goalManager = new GoalManager(this);
		
		font32 = new BitmapFont(Gdx.files.internal("fonts/s32.fnt"));
		fontCache32 = new BitmapFontCache(font32);
		
		paw = new PlayActionWatcher(this);
		hud = new HUDLayout(this);
		hip = new HUDInputProcessor(this);
		input = new PlayInput(this);
		focusManager = new FocusManager(this);
		
		enemyManager = new EnemyManager(this);
		pupManager = new PuppyManager(this);
		mapObjectsLoader = new MapObjectsLoader(this);
		gsm = mapObjectsLoader.gsm;
		// hero and heroMaster are not assigned in this constructor, yet they are used right after
		// this call, so they must already be set by the calls above that receive this screen.
		mapObjectsLoader.setTheBoard();
		
		hero.setCharacter(character);
		heroMaster.initWeapon();
		
		enemyManager.enemyBrain.hero = hero;

		collisionMaster = new CollisionMaster(this);
		
		sampleMessage = new SampleMessage();
		sampleMessage.setFont(font32);
		sampleMessage.setFontCache(fontCache32);
		
		// These texts are built after the board is set up because GATHER and HUNT pass the current
		// token and enemy counts; if the mode matches none of the four, no text is added but the
		// message is still finished and shown.
		if(GameStateMaster.mode == GameStateMaster.CLASSIC)
			sampleMessage.setMessages(Message.objectiveClassic(missionID + 1, GameStateMaster.time));
		else if(GameStateMaster.mode == GameStateMaster.GATHER)
			sampleMessage.setMessages(Message.objectiveGather(missionID+1, GameStateMaster.time, tokenMaster.tokens.size));
		else if(GameStateMaster.mode == GameStateMaster.HUNT)
			sampleMessage.setMessages(Message.objectiveHunt(missionID+1, GameStateMaster.time, enemyManager.allEnemies.size));
		else if(GameStateMaster.mode == GameStateMaster.RESCUE)
			sampleMessage.setMessages(Message.objectiveRescue(missionID + 1, GameStateMaster.time));
		
		
		sampleMessage.doneAddingMessages();
		sampleMessage.setVisible(true);
		
		pol = new PlayOptionsLayout(this);
		poip = new PlayOptionsInputProcessor(this);
		pqm = new PlayQuestionManager(this);
				
		// Input focus goes to the opening message, so the player has to dismiss it first.
		focusManager.setFocusMessage();
		
		starManager = new StarManager(this);
		lightningManager = new LightningManager(this);
		snowManager = new SnowManager(this);
		fireManager = new FireManager(this);
		darkManager = new DarkManager(this);
		solarManager = new SolarManager(this);
		knightManager = new KnightManager(this); 
		fightManager = new FightManager(this);
		auraManager = new AuraManager(this);
		thunderStormManager = new ThunderStormManager(this);
		virtuousCircleManager = new VirtuousCircleManager(this);
		knightLightningManager = new KnightLightningManager(this);
		royalGuardManager = new RoyalGuardManager(this);
		fireTornadoManager = new FireTornadoManager(this);
		thunderMaceManager = new ThunderMaceManager(this);
		doubleCrossManager = new DoubleCrossManager(this);
		fallingFireManager = new FallingFireManager(this);
		powerupManager = new PowerupManager(this);
		
		
		enit = new EnemyIterator();
		progressTracker = new ProgressTracker(this);
		
		music.play();
		

		qcc = new QuadColorChanger(new Color(Color.CYAN), new Color(Color.MAGENTA), new Color(Color.YELLOW), new Color(Color.BLACK));
		// Runs last, once every manager and the hero exist.
		endOfInitiationActions();
	}
	
	public void endOfInitiationActions()
	{
		// The hero is handed out here rather than while the environmentals are created, because
		// the hero may not exist yet at that point.
		pupManager.init();
		enemyManager.endInit();
		for(EnvironmentalEntity envi : environmentals)
			if(envi instanceof HeroCollidable)
				((HeroCollidable) envi).setHero(hero);
				
	}

	@Override
	public void render(float delta) 
	{
		enemiesCheckedCount = 0;
		cc.update(delta);
		// While focus is POP, every update below gets a delta of 0, which freezes the game while
		// still drawing it.
		if(input.focus == PlayInput.POP)
			delta = 0f;
		Gdx.gl.glClearColor(0f,0f,0f,1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// failTime adds up the real frame time rather than delta, so the two seconds still pass
		// while delta is zeroed. If a frame is 1/60 s, the buffer ends on the first frame after
		// the total goes past 2.0, about 121 frames after the fail.
		if(bufferZone)
		{
			failTime += Gdx.graphics.getDeltaTime();
			if(failTime > 2.0f)
				bufferZone = false;
		}
		else
		{
			input.update();
			paw.update();
			
			// When paused, the whole frame is handed to renderPaused and nothing below runs, so no
			// game state advances.
			if(hip.paused)
			{
				renderPaused(delta);
				return;
			}
			
		}
		mapRenderer.setView(cam);
		batch.begin();
		// Dividing by 1.15 dims the background tint, e.g. a channel of 1.0 becomes about 0.87.
		batch.setColor(cc.c1.r/1.15f, cc.c1.g/1.15f, cc.c1.b/1.15f, 1f);
		batch.draw(art.background, hud.hudCam.position.x - hud.hudCam.viewportWidth/2f, hud.hudCam.position.y - hud.hudCam.viewportHeight/2f,  World.scrWd, World.scrHt);
		batch.end();
		cameraManager.update();
		// The projections are set again after the camera manager runs, so everything drawn from
		// here on uses this frame's camera position.
		shaper.setProjectionMatrix(cam.combined);
		batch.setProjectionMatrix(cam.combined);
		if(ribbonManager != null)
		{
			campos.set(cam.position.x, cam.position.y);
			ribbonManager.update(batch, collisionLayer, campos, cc.c1, cc.c2, cc.c3);
		}
		mapRenderer.setView(cam);
		mapRenderer.getBatch().setColor(cc.c3.r, cc.c3.g, cc.c3.b, 1f);
		mapRenderer.getBatch().begin();
		mapRenderer.renderTileLayer(collisionLayer);
		mapRenderer.getBatch().end();
		// Hero and enemy steps are capped at 0.2 s, so a 0.5 s hitch moves them only 0.2 s; the
		// other managers get the uncapped delta.
		heroMaster.update(Math.min(delta, 0.2f));
		enemyManager.update(Math.min(delta, 0.2f));
		auraManager.update(delta);
		goalManager.update(delta);
		fireTornadoManager.update(shaper, delta);
		powerupManager.update(delta);
		heroMaster.render();
		enemyManager.render(delta);
		pupManager.update(delta);
		updateEnvironmentals(delta);
		tokenMaster.update(delta);
		lightningManager.update(delta);
		starManager.update(delta); 
		snowManager.update(delta);
		fireManager.update(delta);
		darkManager.update(delta);
		solarManager.update(delta);
		fightManager.update(delta);
		knightManager.update(delta);
		thunderStormManager.update(delta);
		virtuousCircleManager.update(delta);
		knightLightningManager.update(delta);
		royalGuardManager.update(delta);
		thunderMaceManager.update(delta);
		doubleCrossManager.update(delta);
		fallingFireManager.update(delta);
		hud.render(batch, shaper);
		mm.render();
		sampleMessage.render(batch, shaper, hud.hudCam);
		pol.render(batch, shaper, hud.hudCam);
		progressTracker.update(delta);
		
		sound.update();

		// endLevel and fail are called on every frame while their flag is set; their levelEnding
		// guard builds the message only on the first call.
		if(levelComplete)
		{
			endLevel();
		}
		
		if(fail)
		{
			fail();
		}
		
		// The screen is left only after the closing message has been dismissed.
		if(levelEnding && !sampleMessage.visible)
		{
			if(levelComplete)
				backToMenu();
			if(fail)
				resetLevel();
		}
	}
	
	
	
	private void updateDebugger(float delta) 
	{
	}
	
	
	
	/**
	 * The entities are drawn in two passes because a ShapeRenderer uses one shape type between
	 * begin and end. Entities are updated only in the filled pass, so the line pass draws their
	 * already updated state.
	 */
	public void updateEnvironmentals(float delta)
	{
		shaper.begin(ShapeRenderer.ShapeType.Filled);
		for(EnvironmentalEntity envi : environmentals)
		{
			envi.update(delta);
			if(envi instanceof FilledShapeRenderable)
				((FilledShapeRenderable)envi).renderFilled(shaper);
		}
		shaper.end();
		
		shaper.begin(ShapeRenderer.ShapeType.Line);
		for(EnvironmentalEntity envi : environmentals)
		{
			if(envi instanceof LineShapeRenderable)
				((LineShapeRenderable) envi).renderLine(shaper);
		}
		shaper.end();
		
	}
	
	public long ds;
	public long df;
	public long dd;
	
	/**
	 * Stores in dd the milliseconds elapsed since the time kept in ds.
	 */
	public void printd(int i)
	{
		df = System.currentTimeMillis();
		dd = df - ds;
	}
	
	public void printd(String dm)
	{
		df = System.currentTimeMillis();
		dd = df - ds;
	}
	
	/**
	 * Draws the same scene as render, but calls no update methods, so the world stays frozen.
	 */
	public void renderPaused(float delta)
	{
		batch.begin();
		batch.setProjectionMatrix(hud.hudCam.combined);
		batch.setColor(cc.c1.r/1.15f, cc.c1.g/1.15f, cc.c1.b/1.15f, 1f);
		batch.draw(art.background, hud.hudCam.position.x - hud.hudCam.viewportWidth/2f, hud.hudCam.position.y - hud.hudCam.viewportHeight/2f,  World.scrWd, World.scrHt);
		batch.end();
		
		// The background above was drawn with the HUD projection, so the projection is switched
		// back to the world camera before the map and sprites are drawn.
		batch.setProjectionMatrix(cam.combined);
		cameraManager.update();
		shaper.setProjectionMatrix(cam.combined);
		batch.setProjectionMatrix(cam.combined);
		mapRenderer.setView(cam);
		mapRenderer.getBatch().setColor(cc.c3.r, cc.c3.g, cc.c3.b, 1f);
		mapRenderer.getBatch().begin();
		mapRenderer.renderTileLayer(collisionLayer);
		mapRenderer.getBatch().end();
		
		heroMaster.render();
		enemyManager.render(delta);

		lightningManager.render(delta);

		starManager.render(delta);
		snowManager.render(delta);
		fireManager.render(delta);
		darkManager.render(delta);
		solarManager.render(delta);
		fightManager.render(delta);
		knightManager.render(delta);
		
		hud.render(batch, shaper);
		
		sampleMessage.render(batch, shaper, hud.hudCam);
		pol.render(batch, shaper, hud.hudCam);
		
		sound.update();

		// The leave and reset orders are acted on here, in the paused path; leaving takes priority
		// if both are set.
		if(leaveOrder)
			backToMenu();
		else if(resetOrder)
			resetLevel();
	}
	
	/**
	 * Copies the screen size kept in World into the camera viewport.
	 */
	public void resize()
	{
		cam.viewportWidth = World.scrWd;
		cam.viewportHeight = World.scrHt;
	}

	@Override
	public void show() {
		cam.viewportWidth = World.scrWd;
		cam.viewportHeight = World.scrHt;		
	}

	@Override
	public void dispose() 
	{
		// Releases the textures, batches, fonts, map and audio that this screen created.
		art.t.dispose();
		art.background.dispose();
		batch.dispose();
		shaper.dispose();
		font32.dispose();
		fontCache32.clear();
		fontCache32.getFont().dispose();
		mapRenderer.dispose();
		map.dispose();
		music.dispose();
		sound.disposePlay();
	}

	@Override
	public void hide() 
	{
		// Hiding this screen also frees all of its resources.
		dispose();
	}
	
	public void fail()
	{
		// The guard keeps the fail message and song from restarting on every frame that fail is
		// called; the buffer zone is armed only once.
		if(!levelEnding)
		{
			sampleMessage.messages.clear();
			sampleMessage.setMessages(Message.failMessage());
			sampleMessage.doneAddingMessages();
			sampleMessage.visible = true;
			focusManager.setFocusMessage();
			music.setSong("fanfail");
			music.playNonLooping();
		}
		levelEnding = true;
		if(!bufferZoneSet)
		{
			bufferZone = true;
			bufferZoneSet = true;
		}
	}
	
	public void endLevel()
	{
		// The guard makes sure the master stats are updated only once, even though render calls
		// this on every frame while levelComplete is true.
		if(!levelEnding)
		{
			EndOfLevelHandler eol = new EndOfLevelHandler(this);
			eol.updateMasterStats();
			sampleMessage.messages.clear();
			sampleMessage.setMessages(eol.endOfLevel());
			sampleMessage.doneAddingMessages();
			sampleMessage.visible = true;
			focusManager.setFocusMessage();
		}
		levelEnding = true;
	}
	
	public void resetLevel()
	{
		// Builds a new screen with the same character, map and gift, so the level starts again
		// from its initial state and the gift is unwrapped again.
		game.setScreen(new PlayScreen(game, hero.character, mapName, gift));
	}
	
	public void backToMenu()
	{
		// The gift tells the menu to open on the mission view, to remember the hero type, and to
		// use the current art style as its level id.
		Gift newgift = new Gift();
		newgift.heroType = hero.character;
		newgift.fromPlay = true;
		newgift.current = MenuScreen.MISSION;
		newgift.artStyle = GameStateMaster.art;
		newgift.levelID = newgift.artStyle;
		game.setScreen(new MenuScreen(game, newgift));
	}
}
