/*
 * Runs the game's menu screen: the constructor first lets the incoming Gift set this screen's
 * fields, then builds the availability handlers, camera, batch, shape renderer, fonts, color
 * changer, circle machine, input objects, pages, sample message and music, in that order. Each
 * frame, render advances stateTime, updates the color changer, hands its c2 color to the circle
 * machine, polls MenuInput and then runs MenuActionWatcher. Unless evacuation has been ordered, it
 * then draws the splash, the page chosen by current and the sample message. The fields are public,
 * and the helpers built with this screen share them as their common state.
 */
package com.syvovel.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.syvovel.av.MenuArt;
import com.syvovel.av.MusicMaster;
import com.syvovel.effects.TriColorChanger;
import com.syvovel.inputs.CharacterLayout;
import com.syvovel.inputs.LevelLayout;
import com.syvovel.inputs.MainLayout;
import com.syvovel.inputs.MissionLayout;
import com.syvovel.inputs.MusicLayout;
import com.syvovel.inputs.SampleMenu;
import com.syvovel.inputs.SampleMessage;
import com.syvovel.inputs.Splash;
import com.syvovel.inputs.TableTopFactory;
import com.syvovel.inputs.TableTopRenderer;
import com.syvovel.master.CharacterAvailabilityHandler;
import com.syvovel.master.CharacterStatsHandler;
import com.syvovel.master.LevelAvailabilityHandler;
import com.syvovel.master.MissionAvailabilityHandler;
import com.syvovel.progress.Gift;
import com.syvovel.robobot.GameScreen;
import com.syvovel.robobot.RoboBot;
import com.syvovel.robobot.World;

/** MenuScreen. Contains the menu-specific state, rendering and color schemes.
 * <p>
 * Main methods to note include:
 * <br> render(),
 * <br> renderVisibles()
 * <br> [input handling lives in MenuInput and MenuActionWatcher]
 */

public class MenuScreen extends GameScreen {

	//MAIN MENU CONSTANTS
		public static final int ROBOBOT = 0, KNIGHT = 1,
								FIGHTER = 2, ACROGHOST = 3;
		/**
		 * SPLASH and NONE share the value -1, so no switch can hold both as cases; with current at
		 * -1 only the splash is drawn, as renderVisibles has no case for it.
		 */
		public static final int SPLASH = -1,
				MAIN = 0, WORLD = 1, LEVEL = 2, MISSION = 3, NONE = -1;
	//NON-FINALS
		public int previous;
		/**
		 * Field initializers run before gift.unwrap, so heroType is -1 and current is 0 (MAIN)
		 * unless unwrap assigns them.
		 */
		public int current, heroType = -1, artStyle;
		public String mapName;
		
	//CHARACTERISTIC CALCS
		public boolean displayPopUp = false;
		public boolean displayBanner = false;
		
	//MASTERS
		public MusicMaster musicMaster; 
		
	//FIELDS
		public SpriteBatch batch;
		public OrthographicCamera cam = new OrthographicCamera();
		public TableTopFactory ttf = new TableTopFactory();
		/**
		 * evacuationOrdered stops render from drawing any further; exit is checked only after a
		 * frame has been drawn.
		 */
		public boolean evacuationOrdered = false, exit = false;
		
	//HANDLERS
		public CharacterAvailabilityHandler cah;
		public CharacterStatsHandler csh;
		public LevelAvailabilityHandler lah;
		public MissionAvailabilityHandler mah;
		
	//TIME
		public float stateTime;
		
	//HOLDS
		public Gift gift;
		public MenuMessage mes;
		
	//RENDERERS
		public TableTopRenderer ttr;
		public Texture background;
		public Texture bars;
		public ShapeRenderer shaper;
	
	//FONTS
		public BitmapFont font16;
		public BitmapFont font24;
		public BitmapFont font32;
		public BitmapFont font64;
		public BitmapFontCache fontCache32;
		public BitmapFontCache fontCache64;
		
	//COLOR
		public MenuArt ma;
		public TriColorChanger cc;
		public CircleMachine circleMachine;
		
	//INPUTS
		public MenuActionWatcher maw;
		public MenuInput input;
	
	//PAGES
		public Splash splash;
		public CharacterLayout world;
		public LevelLayout level;
		public MissionLayout mission;
		public MainLayout main;
		
	//EXTRAS
		public SampleMenu sm;
		public SampleMessage sampleMessage;
	
	/**
	 * gift.unwrap must come first, because the constructor then reads current to choose the splash
	 * and mission setup.
	 */
	public MenuScreen(RoboBot game, Gift gift){
		super(game);
		gift.unwrap(this); // sets this screen's state to match whatever was packed into Gift.
		
		/** Handlers */
			cah = new CharacterAvailabilityHandler(this);
			csh = new CharacterStatsHandler(this);
			lah = new LevelAvailabilityHandler(this);
			mah = new MissionAvailabilityHandler(this);
			
		/** Time calcs, etc. */
			stateTime = 0;
		
		/** Things that carry context data */
			this.gift = new Gift();
			// The field now holds a new, empty Gift; the later reads of gift.fromPlay, artStyle
			// and levelID in this constructor reach the parameter, which shadows the field.
			mes = ttf.createMessage("loading", new Rectangle(240,200,300,220));

		/** Characteristic calls.
		 *  	1-set viewport to specified size
		 *  	2-instantiate spritebatch	3-instantiate ShapeRenderer	*/
				cam.setToOrtho(false, World.scrWd, World.scrHt);
				batch = new SpriteBatch();
				shaper = new ShapeRenderer();
				// Both renderers receive the camera matrix here, once; render calls cam.update but
				// passes neither renderer a new matrix.
				batch.setProjectionMatrix(cam.combined);
				shaper.setProjectionMatrix(cam.combined);
				
			/** Fonts */
				font32 = new BitmapFont(Gdx.files.internal("fonts/sbig.fnt"));
				font64 = new BitmapFont(Gdx.files.internal("fonts/ntitle.fnt"));
				float titleWidth = new GlyphLayout(font64, "RoboBot").width;
				// Shrinks the title font to 90% of the screen width when "RoboBot" would not fit:
				// a measured width of 1000 with scrWd 800 gives scale 0.9*800/1000 = 0.72, so the
				// title becomes 720 wide.
				if(titleWidth > World.scrWd){font64.getData().setScale(0.9f*World.scrWd/titleWidth);}
				// The caches are built after the scaling, so fontCache64 uses the scaled font64.
				fontCache32 = new BitmapFontCache(font32);
				fontCache64 = new BitmapFontCache(font64);
			
			/** Muster MenuArt */
				ma = new MenuArt(this); 
			
			/** Instantiate TriColorChanger and prep all aspects of it. */
				cc = new TriColorChanger(
						new Color(1f, 	0.125f, 0.322f, 1f),
						new Color(0.322f, 1f, 	0.125f,  1f),
						new Color(0.125f, 0.322f, 1f, 	 1f)
						);
				// Only a return from play picks a saved scheme. Otherwise the colors passed above
				// stay, and they match DEFAULT.
				if(gift.fromPlay){switchColorScheme(gift.artStyle);}
				
			/** Start CircleMachine and prep for rendering. */
				circleMachine = new CircleMachine(this, cc.c2);
			
		
		/** Input system related. */
			//	use an action watcher, that checks ALL of the flags, and performs subroutines based on which ones are on.
				maw = new MenuActionWatcher(this);
				input = new MenuInput(this);
		
		/** The Pages */
			splash = new Splash(font32);
				 world = new CharacterLayout(this);
				 level = new LevelLayout(this);
				 // A return from play opens the mission page at the level packed in the Gift; any
				 // other entry uses the plain constructor.
				 if(!gift.fromPlay){
					 mission = new MissionLayout(this);
				 }else{
					 mission = new MissionLayout(this, gift.levelID);
				 }
				 main  = new MainLayout(this); 
			
				// The splash is linked to this screen only after every page exists.
				splash.setMenuScreen(this);
				
		/** Extras */
			sampleMessage = new SampleMessage(); 
			sampleMessage.setFont(font32); 
			sampleMessage.setFontCache(fontCache32);
			
		/** Music */
			musicMaster = new MusicMaster(this);
			musicMaster.play();
		// Only a SPLASH start shows the splash, and a MISSION start prepares the mission font
		// cache, which needs the mission page already built.
		if(current == SPLASH){splash.visible = true;}	
		if(current == MISSION){mission.prepareFontCache();}
	}

/**
 * Only raises the flag; render reads it on the next frame.
 */
public void evacuate(){evacuationOrdered = true;}
	@Override
	public void render(float delta) {
		/** Clear camera, prep things for drawing */
			Gdx.gl.glClearColor(0, 0, 0, 1); 			//define clear color
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);	//clear old components
				// Both checks run every frame: at 5.5 s the text is "done loading", and from 6 s
				// on it is set to "done loading" and then overwritten with "please wait".
				stateTime += delta;
				if(stateTime > 5){mes.setMessage("done loading");}
				if(stateTime > 6){mes.setMessage("please wait");}
			
		/** Update game objects, switches, etc. */
				cam.update();
				
				cc.update(delta);
				// Called after cc.update so the circles use this frame's color.
				circleMachine.setColors(cc.c2);
				circleMachine.update(delta, shaper);
				
				// Input is polled before the watcher runs, so flags raised this frame are acted on
				// in the same frame.
				input.update();	//test for inputs.
				maw.update(); 	//carry out actions corresponding to inputs.
				
		/** Render (draw) game objects onto the screen, in specific order. */
			if( !evacuationOrdered){
					renderVisibles(delta);
					if (exit){Gdx.app.exit();}
			}
			
	}
	
	public void renderBackground(){
		batch.begin();
			// Tints the background with c2 at 80% brightness: c2 (1, 0.125, 0.322) gives (0.8,
			// 0.1, 0.2576); the tint is reset to white afterwards so later draws are not tinted.
			batch.setColor(cc.c2.r/1.25f,	cc.c2.g/1.25f,	cc.c2.b/1.25f,	1f);
				batch.draw(background, 0,0, World.scrWd,World.scrHt);
				batch.draw(bars, 0,0, World.scrWd,World.scrHt);
					batch.setColor(Color.WHITE);
		batch.end();
	}
	
	/**
	 * Finishes the message list, shows it and gives it input focus, and that focus is what lets
	 * renderVisibles draw it.
	 */
	public void sampleMessage(){sampleMessage.doneAddingMessages(); sampleMessage.setVisible(true); input.setFocusMessage(true);}
	
	/**
	 * The width and height arguments are ignored, so the viewport always stays at the World screen
	 * size.
	 */
	@Override public void resize(int width, int height) {cam.viewportWidth = World.scrWd; cam.viewportHeight = World.scrHt; }
	@Override public void show() { cam.viewportWidth = World.scrWd; cam.viewportHeight = World.scrHt;	}
	/**
	 * Hiding disposes the batch, renderers, fonts, art and music.
	 */
	@Override public void hide() { dispose(); }
	@Override public void pause() { }
	@Override public void resume() { }
	@Override public void dispose() {
		ma.dispose();
		musicMaster.dispose();
		batch.dispose();
		shaper.dispose();
		fontCache32.clear();	fontCache32.getFont().dispose();
		fontCache64.clear();	fontCache64.getFont().dispose();
		font32.dispose();
		font64.dispose(); 
		splash.font.dispose();
	}

	/* RENDERING 
	 * ============================================================================================
	 * Draws the splash when visible, then the page selected by current, then the sample
	 * message when it has focus.
	 */
	public void renderVisibles(float delta){
		if(splash.visible){
			batch.begin();
				// The splash is drawn tinted with cc.c1 at full alpha.
				batch.setColor(cc.c1.r, cc.c1.g, cc.c1.b, 1f);
				splash.update(delta);
				splash.render(batch);
		batch.end();
		}
		
		// Only one page is drawn per frame, and the case is picked by current.
		switch(current){
		case MAIN: main.render(batch,font32, shaper); break;
		case WORLD: world.render(batch, font32, shaper); break;
		case LEVEL: level.render(batch, font32, shaper);break;
		case MISSION: mission.render(batch, font32, shaper); break;
		}
		
		// Drawn last, so the sample message sits on top of the page.
		if(input.focusMessage){sampleMessage.render(batch, shaper, cam);}
	
	} public void switchColorScheme(int layoutType){
		// artStyle is stored even when layoutType matches no case, in which case the colors stay
		// as they are.
		this.artStyle = layoutType;
		switch(layoutType){
		
		case LayoutType.CITY: cc.resetColors(new Color( 0.8f, 0.8f, 0.2f,1), 
    	                   	   new Color( 0.2f, 0.8f, 0.8f,1),
    	                   	   new Color( 0.8f, 0.2f, 0.8f,1)
    	                   	   );
    	break;
		case LayoutType.FOREST: cc.resetColors(new Color( 0.40f, 1f, 0.40f,1),
				               new Color( 0.84f, 0.84f, 0.14f,1), 
				               new Color( 1f, 0.55f, 0.25f,1)
				               ); break;
		case LayoutType.SNOW: cc.resetColors(new Color( 0.03529412f, 0.22745098f, 0.29411766f,1),
							   new Color( 0.42352942f, 0.57254905f, 0.5294118f,1), 
							   new Color( 0.83137256f, 0.9137255f, 0.93333334f,1)); break;
		case LayoutType.SPACE: cc.resetColors(new Color( 0.8f, 0.2f, 0.2f,1), 
	                   	   	   new Color( 0.2f, 0.8f, 0.8f,1),
	                   	   	   new Color( 0.2f, 0.2f, 0.2f,1)); break;
		case LayoutType.FIRE: cc.resetColors(new Color(0.68235296f, 0.6156863f, 0.58431375f, 1),
				                   new Color(1f,0.627451f,0.003921569f,1),
				                   new Color(	0.5372549f, 0.23921569f, 0.1882353f, 1)
				                   ); break;
		case LayoutType.CAVE: cc.resetColors(new Color( 0.63529414f, 0.2784314f, 0.1254902f, 1),
				                   new Color( 0.4745098f, 0.627451f, 0.5803922f, 1),
				                   new Color( 0.7921569f, 0.7294118f, 0.4f, 1)
				                   ); break;
		case LayoutType.OCEAN: cc.resetColors(new Color( 0.4f, 0.8f, 0.6f, 		1f), 
	                   	   	   new Color( 0.6f, 0.2f, 0.0f, 	1f),
	                   	   	   new Color( 1f, 	 	0.8f, 0.6f, 	1f)
	                   	   	   ); break;
		// DEFAULT uses the same three colors the constructor passes to TriColorChanger.
		case LayoutType.DEFAULT: cc.resetColors(new Color( 1f, 0.125f, 0.322f, 1f),
                           	new Color( 0.322f, 1f, 0.125f, 1f),
                           	new Color( 0.125f, 0.322f, 1f, 1f)
                           	); break;
		
		}
	
	}
}
