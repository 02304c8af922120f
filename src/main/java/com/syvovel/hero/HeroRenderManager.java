/*
 * Draws the hero once per frame through the play screen's SpriteBatch. Each frame, getState reads
 * the hero's character, direction, state, attack flags and vertical velocity, and stores one
 * prebuilt Animation in anim. render then draws that animation's current key frame at an offset
 * and size that depend on the character, tinted by the rage or bless flag. All animations are cut
 * as 20x20 cells from one texture, using one row per set, and each set has a horizontally flipped
 * copy for facing left. The nr/nl/nar/nal sets are filled only by loadNew or loadBumble, so one of
 * these must run before a gunner or useNew frame is drawn.
 */
package com.syvovel.hero;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class HeroRenderManager {

	/**
	 * Everything else is reached through this: the hero, the batch, the shape renderer, the sheet
	 * texture, the colour source and the fight manager.
	 */
	public HeroMaster heroMaster;
	public Hero hero;
	public SpriteBatch batch;
	public ShapeRenderer shaper;
	/**
	 * Sheet that every loader cuts. setTexture only replaces the reference, so the animations keep
	 * their old regions until a loader runs again.
	 */
	public Texture t;
	/**
	 * Animation chosen for the current frame. Only the getState family assigns it, and render and
	 * drawFightAttack both draw its key frame at hero.stateTime, looping.
	 */
	public Animation<TextureRegion> anim;
	/**
	 * The prefix r marks right-facing and l marks left-facing versions of the plain set built by
	 * loadNormal. The later groups use the same r/l pairing.
	 */
	public Animation<TextureRegion> rRun;
	public Animation<TextureRegion> rJump;
	public Animation<TextureRegion> rFall;
	public Animation<TextureRegion> rIdle;
	public Animation<TextureRegion> rDash;
	public Animation<TextureRegion> rStun;
	public Animation<TextureRegion> rRebound;
	public Animation<TextureRegion> lRun;
	public Animation<TextureRegion> lJump;
	public Animation<TextureRegion> lFall;
	public Animation<TextureRegion> lIdle;
	public Animation<TextureRegion> lDash;
	public Animation<TextureRegion> lStun;
	public Animation<TextureRegion> lRebound;
	/**
	 * The kar/kal groups are the knight's attack set and the kr/kl groups are its normal set, all
	 * built by loadKnight.
	 */
	public Animation<TextureRegion> karRun;
	public Animation<TextureRegion> karJump;
	public Animation<TextureRegion> karFall;
	public Animation<TextureRegion> karIdle;
	public Animation<TextureRegion> karDash;
	public Animation<TextureRegion> karStun;
	public Animation<TextureRegion> karRebound;
	public Animation<TextureRegion> kalRun;
	public Animation<TextureRegion> kalJump;
	public Animation<TextureRegion> kalFall;
	public Animation<TextureRegion> kalIdle;
	public Animation<TextureRegion> kalDash;
	public Animation<TextureRegion> kalStun;
	public Animation<TextureRegion> kalRebound;
	public Animation<TextureRegion> krRun;
	public Animation<TextureRegion> krJump;
	public Animation<TextureRegion> krFall;
	public Animation<TextureRegion> krIdle;
	public Animation<TextureRegion> krDash;
	public Animation<TextureRegion> krStun;
	public Animation<TextureRegion> krRebound;
	public Animation<TextureRegion> klRun;
	public Animation<TextureRegion> klJump;
	public Animation<TextureRegion> klFall;
	public Animation<TextureRegion> klIdle;
	public Animation<TextureRegion> klDash;
	public Animation<TextureRegion> klStun;
	public Animation<TextureRegion> klRebound;
	/**
	 * The nar/nal groups are attack frames and the nr/nl groups are normal frames. loadNew and
	 * loadBumble both write these same fields, so the loader that ran last decides which art they
	 * hold.
	 */
	public Animation<TextureRegion> narRun;
	public Animation<TextureRegion> narJump;
	public Animation<TextureRegion> narFall;
	public Animation<TextureRegion> narIdle;
	public Animation<TextureRegion> narDash;
	public Animation<TextureRegion> narStun;
	public Animation<TextureRegion> narRebound;
	public Animation<TextureRegion> nalRun;
	public Animation<TextureRegion> nalJump;
	public Animation<TextureRegion> nalFall;
	public Animation<TextureRegion> nalIdle;
	public Animation<TextureRegion> nalDash;
	public Animation<TextureRegion> nalStun;
	public Animation<TextureRegion> nalRebound;
	public Animation<TextureRegion> nrRun;
	public Animation<TextureRegion> nrJump;
	public Animation<TextureRegion> nrFall;
	public Animation<TextureRegion> nrIdle;
	public Animation<TextureRegion> nrDash;
	public Animation<TextureRegion> nrStun;
	public Animation<TextureRegion> nrRebound;
	public Animation<TextureRegion> nlRun;
	public Animation<TextureRegion> nlJump;
	public Animation<TextureRegion> nlFall;
	public Animation<TextureRegion> nlIdle;
	public Animation<TextureRegion> nlDash;
	public Animation<TextureRegion> nlStun;
	public Animation<TextureRegion> nlRebound;
	/**
	 * The far/fal groups are the fight attack set and the fr/fl groups are the fight normal set,
	 * built by loadFight.
	 */
	public Animation<TextureRegion> farRun;
	public Animation<TextureRegion> farJump;
	public Animation<TextureRegion> farFall;
	public Animation<TextureRegion> farIdle;
	public Animation<TextureRegion> farDash;
	public Animation<TextureRegion> farStun;
	public Animation<TextureRegion> farRebound;
	public Animation<TextureRegion> falRun;
	public Animation<TextureRegion> falJump;
	public Animation<TextureRegion> falFall;
	public Animation<TextureRegion> falIdle;
	public Animation<TextureRegion> falDash;
	public Animation<TextureRegion> falStun;
	public Animation<TextureRegion> falRebound;
	public Animation<TextureRegion> frRun;
	public Animation<TextureRegion> frJump;
	public Animation<TextureRegion> frFall;
	public Animation<TextureRegion> frIdle;
	public Animation<TextureRegion> frDash;
	public Animation<TextureRegion> frStun;
	public Animation<TextureRegion> frRebound;
	public Animation<TextureRegion> flRun;
	public Animation<TextureRegion> flJump;
	public Animation<TextureRegion> flFall;
	public Animation<TextureRegion> flIdle;
	public Animation<TextureRegion> flDash;
	public Animation<TextureRegion> flStun;
	public Animation<TextureRegion> flRebound;
	public Animation<TextureRegion> bum_rRun;
	public Animation<TextureRegion> bum_rJump;
	public Animation<TextureRegion> bum_rFall;
	public Animation<TextureRegion> bum_rIdle;
	public Animation<TextureRegion> bum_rDash;
	public Animation<TextureRegion> bum_rStun;
	public Animation<TextureRegion> bum_rRebound;
	public Animation<TextureRegion> bum_lRun;
	public Animation<TextureRegion> bum_lJump;
	public Animation<TextureRegion> bum_lFall;
	public Animation<TextureRegion> bum_lIdle;
	public Animation<TextureRegion> bum_lDash;
	public Animation<TextureRegion> bum_lStun;
	public Animation<TextureRegion> bum_lRebound;
	/**
	 * A second fight attack set, also built by loadFight. It is read only by getFightAttackState2.
	 */
	public Animation<TextureRegion> farRun2;
	public Animation<TextureRegion> farJump2;
	public Animation<TextureRegion> farFall2;
	public Animation<TextureRegion> farIdle2;
	public Animation<TextureRegion> farDash2;
	public Animation<TextureRegion> farStun2;
	public Animation<TextureRegion> farRebound2;
	public Animation<TextureRegion> falRun2;
	public Animation<TextureRegion> falJump2;
	public Animation<TextureRegion> falFall2;
	public Animation<TextureRegion> falIdle2;
	public Animation<TextureRegion> falDash2;
	public Animation<TextureRegion> falStun2;
	public Animation<TextureRegion> falRebound2;

	/**
	 * Holds the row cut by the most recent loader. mirror comes from a separate split call, so
	 * flipping its regions leaves split unflipped. After construction both hold the fight row.
	 */
	public TextureRegion[] split;
	public TextureRegion[] mirror;

	/**
	 * getState recomputes all three of knight, fight and gunner every frame so that at most one is
	 * true. bumble is never read here.
	 */
	public boolean knight=false, fight=false, gunner=false, bumble=false;
	
	public boolean alternate = false;
	/**
	 * getState only ever sets this to true, when dir is LEFT. render clears it at the end, so each
	 * frame's facing comes from that frame alone.
	 */
	public boolean left=false;
	/**
	 * When true and no class flag is set, the nr/nar sets are used and drawn at 128x128 with no
	 * offset.
	 */
	public boolean useNew;
	/**
	 * Turns the tint orange in render, and it is checked before bless, so rage wins when both are
	 * set.
	 */
	public boolean rage=false;

	/**
	 * Gives a cyan tint when rage is off.
	 */
	public boolean bless =false;
	
	// horizontal shift applied to sprites drawn facing left
	public float kldif;
	/**
	 * Field initializers run in order, so length and offset capture scale as 8 at construction:
	 * offset = 1*8 = 8. Changing scale or margin later does not update them.
	 */
	public float pixel = 1;
	public float scale = 8;
	public float margin = 1;
	public float length = scale;
	public float offset = margin*scale;
	
	/**
	 * Afterimage tint channels, recalculated on each drawFightAttack call.
	 */
	public float wwr,wwg,wwb;
	
	/**
	 * The hero must be assigned before loadArt, because loadKnight reads hero.bounds.width to set
	 * kldif. useNew is cleared after the art loads.
	 */
	public HeroRenderManager(HeroMaster master) {
		this.heroMaster = master;
		this.hero       = heroMaster.hero;
		this.batch      = heroMaster.playScreen.batch;
		this.shaper     = heroMaster.playScreen.shaper;
		loadArt();
		useNew=false;
	}
	
	/**
	 * Does not rebuild any animation. A loader must be called afterwards to cut frames from the
	 * new texture.
	 */
	public void setTexture(Texture t){
		this.t = t;
	}
	
	/**
	 * Everything is drawn between one begin/end pair. The tint is set first, and getState must run
	 * before any draw, because it sets anim and the class flags that choose the branch below.
	 */
	public void render(){
		
		batch.begin();
		
		// setColor tints every following draw in this batch until it is changed again.
		if(rage){
			batch.setColor(1f,0.5f,0f,1);
		}else if(bless){
			batch.setColor(0f,0.75f,0.75f,1);
		}else{
			batch.setColor(Color.WHITE);
		}
		// The draw branches below rely on the flags set here. anim keeps its previous value for
		// states that getState does not map.
		getState();
		// Knight and gunner use the same 160x160 placement. Facing right, the frame sits 32 left
		// of the hero and offset (8) below it. Facing left, it is shifted a further 80, so with
		// pos.x = 200 it is drawn at x = 88.
		if(knight){
			if(left){
				batch.draw(anim.getKeyFrame(hero.stateTime, true), hero.pos.x-32-80, hero.pos.y-8, 160, 160);
			}else{
				batch.draw(anim.getKeyFrame(hero.stateTime, true), hero.pos.x-32, hero.pos.y-offset, 160, 160);
			}
		}else if(gunner){
			if(left){
				batch.draw(anim.getKeyFrame(hero.stateTime, true), hero.pos.x-32-80, hero.pos.y-8, 160, 160);
			}else{
				batch.draw(anim.getKeyFrame(hero.stateTime, true), hero.pos.x-32, hero.pos.y-offset, 160, 160);
			}
		}else if(fight){
			// The afterimages are drawn before the hero, so they appear underneath it. The colour
			// change that follows makes the hero sprite itself translucent, at alpha 0.4, in the
			// c2 colour.
			if(hero.fightAttack){
				drawFightAttack();
				batch.setColor(heroMaster.playScreen.cc.c2.r, heroMaster.playScreen.cc.c2.g, heroMaster.playScreen.cc.c2.b, 0.4f);
			}
			if(left){
				// kldif comes from the last loader that set it, which is loadKnight after
				// construction. For example, with bounds.width 32, kldif is 96 and the left-facing
				// frame is drawn at pos.x - 104.
				batch.draw(anim.getKeyFrame(hero.stateTime, true), hero.pos.x-kldif-8, hero.pos.y-8, 160, 160);
			}else{
				batch.draw(anim.getKeyFrame(hero.stateTime, true), hero.pos.x-8, hero.pos.y-8, 160, 160);
			}
		}else if (useNew&&!knight&&!fight){
			if(left){
				batch.draw(anim.getKeyFrame(hero.stateTime, true), hero.pos.x-kldif, hero.pos.y, 128, 128);
			}else{
				batch.draw(anim.getKeyFrame(hero.stateTime, true), hero.pos.x, hero.pos.y, 128, 128);
			}
		}else{
			// This is the plain character: 160x160, 16 left of the hero, with an extra 80 to the
			// left when facing left.
			if(left){
				batch.draw(anim.getKeyFrame(hero.stateTime, true), hero.pos.x-16-80, hero.pos.y-8, 160, 160);
			}else{
				batch.draw(anim.getKeyFrame(hero.stateTime, true), hero.pos.x-16, hero.pos.y-8, 160, 160);
			}
		}
		
		batch.end();
		
		// This reset is needed because getState never sets left to false. Without it, a hero who
		// turned right would keep the left-facing offsets.
		left=false;
	}

	/**
	 * Draws one copy of the current frame at each recorded slash point, using the same offsets as
	 * the fight hero. It is called inside render's begin/end block, and it reads left as set by
	 * getState earlier in the same frame.
	 */
	public void drawFightAttack() {
		// Each channel is c2's own value plus half the complement of another channel. For example,
		// c2 = (0.2, 0.4, 0.6) gives (0.2 + 0.2, 0.4 + 0.4, 0.6 + 0.3) = (0.4, 0.8, 0.9). The sum
		// can go above 1; for example, r = 1 with b = 0 gives 1.5.
		wwr = heroMaster.playScreen.cc.c2.r + (1-heroMaster.playScreen.cc.c2.b)/2;
		wwg = heroMaster.playScreen.cc.c2.g + (1-heroMaster.playScreen.cc.c2.r)/2;
		wwb = heroMaster.playScreen.cc.c2.b + (1-heroMaster.playScreen.cc.c2.g)/2;
		if(left){
			for(int i = 0; i < heroMaster.playScreen.fightManager.targetSlashes.size; i++){
				// The loop starts at j = 1, so the first draw point of each slash is never drawn.
				for(int j = 1; j < heroMaster.playScreen.fightManager.targetSlashes.get(i).drawPoints.size; j++){
					float x = heroMaster.playScreen.fightManager.targetSlashes.get(i).drawPoints.get(j).x;
					float y = heroMaster.playScreen.fightManager.targetSlashes.get(i).drawPoints.get(j).y;
					// Alpha grows with the point index: j = 1 gives 0.8, and from j = 2 onward the
					// value is already above 1 (1.1, 1.4, ...).
					batch.setColor(wwr, wwg, wwb, 0.5f+j*0.3f);
					batch.draw(anim.getKeyFrame(hero.stateTime, true), 
							x-kldif-8,
							y-8, 
							160, 
							160);
				}
			}
		}else{
			// This mirrors the left branch without the kldif shift, matching the right-facing
			// fight draw in render.
			for(int i = 0; i < heroMaster.playScreen.fightManager.targetSlashes.size; i++){
				for(int j = 1; j < heroMaster.playScreen.fightManager.targetSlashes.get(i).drawPoints.size; j++){
					float x = heroMaster.playScreen.fightManager.targetSlashes.get(i).drawPoints.get(j).x;
					float y = heroMaster.playScreen.fightManager.targetSlashes.get(i).drawPoints.get(j).y;
					batch.setColor(wwr, wwg, wwb, 0.5f+j*0.3f);
					batch.draw(anim.getKeyFrame(hero.stateTime, true), 
							x-8, 
							y-8, 
							160, 
							160);
				}
			}
		}
	}
	
	/**
	 * Takes the sheet from the play screen's art, then builds the plain, knight and fight sets in
	 * that order. Each loader overwrites split and mirror, so the fight row is left in them.
	 * loadNew and loadBumble are not run here.
	 */
	public void loadArt(){
		t=heroMaster.playScreen.art.getT();
		
		loadNormal();
		loadKnight();
		loadFight();
	}
	
	/**
	 * TextureRegion.split returns a [row][column] grid of 20x20 cells, and row 10 is used here.
	 * Two separate split calls are needed, because flip changes a region in place: flipping one
	 * shared array would also turn the right-facing frames around.
	 */
	public void loadNormal(){
		
		split   = TextureRegion.split(t, 20, 20)[10];
		mirror = TextureRegion.split(t, 20, 20)[10];
		for(TextureRegion r : mirror){
			// flip(true, false) mirrors horizontally only, so mirror[i] is split[i] facing the
			// other way.
			r.flip(true, false);
		}
		// Four frames at 0.125 s each make a 0.5 s run loop, cycling through columns 5, 1, 2, 4.
		// Every other animation has a single frame, so getKeyFrame always returns that frame
		// whatever the time.
		rRun   = new Animation<TextureRegion>(0.125f, split[5],split[1],split[2],split[4]);
		lRun   = new Animation<TextureRegion>(0.125f, mirror[5],mirror[1],mirror[2],mirror[4]);
		rJump  = new Animation<TextureRegion>(1, split[1]);
		lJump  = new Animation<TextureRegion>(1, mirror[1]);
		rFall  = new Animation<TextureRegion>(1, split[2]);
		lFall  = new Animation<TextureRegion>(1, mirror[2]);
		rIdle  = new Animation<TextureRegion>(1, split[0]);
		lIdle  = new Animation<TextureRegion>(1, mirror[0]);
		rDash  = new Animation<TextureRegion>(1, split[6]);
		lDash  = new Animation<TextureRegion>(1, mirror[6]);
		rStun  = new Animation<TextureRegion>(1, split[7]);
		lStun  = new Animation<TextureRegion>(1, mirror[7]);
		rRebound  = new Animation<TextureRegion>(1, split[8]);
		lRebound  = new Animation<TextureRegion>(1, mirror[8]);
		
	}
	
	/**
	 * Uses row 6. Columns 5-9 form the normal set and columns 0-4 the attack set, and jump, fall
	 * and dash reuse run frames. kldif is reset here for the 128-wide draw used by the useNew
	 * path.
	 */
	public void loadNew(){
		
		split   = TextureRegion.split(t, 20, 20)[6];
		mirror = TextureRegion.split(t, 20, 20)[6];
		for(TextureRegion r : mirror){
			r.flip(true, false);
		}
		nrRun   = new Animation<TextureRegion>(0.125f, split[6],split[7],split[8],split[9]);
		nlRun   = new Animation<TextureRegion>(0.125f, mirror[6],mirror[7],mirror[8],mirror[9]);
		nrJump  = new Animation<TextureRegion>(1, split[7]);
		nlJump  = new Animation<TextureRegion>(1, mirror[7]);
		nrFall  = new Animation<TextureRegion>(1, split[8]);
		nlFall  = new Animation<TextureRegion>(1, mirror[8]);
		nrIdle  = new Animation<TextureRegion>(1, split[5]);
		nlIdle  = new Animation<TextureRegion>(1, mirror[5]);
		nrDash  = new Animation<TextureRegion>(1, split[7]);
		nlDash  = new Animation<TextureRegion>(1, mirror[7]);
		nrStun  = new Animation<TextureRegion>(1, split[9]);
		nlStun  = new Animation<TextureRegion>(1, mirror[9]);
		nrRebound  = new Animation<TextureRegion>(1, split[8]);
		nlRebound  = new Animation<TextureRegion>(1, mirror[8]);
		
		narRun   = new Animation<TextureRegion>(0.125f, split[1],split[2],split[3],split[4]);
		nalRun   = new Animation<TextureRegion>(0.125f, mirror[1],mirror[2],mirror[3],mirror[4]);
		narJump  = new Animation<TextureRegion>(1, split[2]);
		nalJump  = new Animation<TextureRegion>(1, mirror[2]);
		narFall  = new Animation<TextureRegion>(1, split[3]);
		nalFall  = new Animation<TextureRegion>(1, mirror[3]);
		narIdle  = new Animation<TextureRegion>(1, split[0]);
		nalIdle  = new Animation<TextureRegion>(1, mirror[0]);
		narDash  = new Animation<TextureRegion>(1, split[2]);
		nalDash  = new Animation<TextureRegion>(1, mirror[2]);
		narStun  = new Animation<TextureRegion>(1, split[9]);
		nalStun  = new Animation<TextureRegion>(1, mirror[9]);
		narRebound  = new Animation<TextureRegion>(1, split[8]);
		nalRebound  = new Animation<TextureRegion>(1, mirror[8]);
		// This is the distance between the 128-wide drawn frame and the hero's bounds, used to
		// line up the flipped sprite's right edge. For example, a width of 40 gives 88.
		kldif = 128 - hero.bounds.width;
		
	}
	
	/**
	 * Uses row 2 and writes the same nr/nl/nar/nal fields as loadNew, so whichever of the two ran
	 * last controls the gunner and useNew art. Columns up to 16 are read, so the row must hold at
	 * least 17 cells, which is 340 pixels of texture width.
	 */
	public void loadBumble(){
		split = TextureRegion.split(t, 20, 20)[2];
		mirror = TextureRegion.split(t, 20, 20)[2];
		for(TextureRegion r : mirror){
			r.flip(true, false);
		}
		nrRun   = new Animation<TextureRegion>(0.125f, split[5],split[6],split[7],split[8]);
		nlRun   = new Animation<TextureRegion>(0.125f, mirror[5],mirror[6],mirror[7],mirror[8]);
		nrJump  = new Animation<TextureRegion>(1, split[7]);
		nlJump  = new Animation<TextureRegion>(1, mirror[7]);
		nrFall  = new Animation<TextureRegion>(1, split[16]);
		nlFall  = new Animation<TextureRegion>(1, mirror[16]);
		nrIdle  = new Animation<TextureRegion>(1, split[3]);
		nlIdle  = new Animation<TextureRegion>(1, mirror[3]);
		nrDash  = new Animation<TextureRegion>(1, split[14]);
		nlDash  = new Animation<TextureRegion>(1, mirror[14]);
		nrStun  = new Animation<TextureRegion>(1, split[9]);
		nlStun  = new Animation<TextureRegion>(1, mirror[9]);
		nrRebound  = new Animation<TextureRegion>(1, split[15]);
		nlRebound  = new Animation<TextureRegion>(1, mirror[15]);
		
		// The attack set uses the same cell, 13, for both jump and fall, so the attack airborne
		// frame does not change with vertical velocity.
		narRun   = new Animation<TextureRegion>(0.125f, split[9],split[10],split[11],split[12]);
		nalRun   = new Animation<TextureRegion>(0.125f, mirror[9],mirror[10],mirror[11],mirror[12]);
		narJump  = new Animation<TextureRegion>(1, split[13]);
		nalJump  = new Animation<TextureRegion>(1, mirror[13]);
		narFall  = new Animation<TextureRegion>(1, split[13]);
		nalFall  = new Animation<TextureRegion>(1, mirror[13]);
		narIdle  = new Animation<TextureRegion>(1, split[4]);
		nalIdle  = new Animation<TextureRegion>(1, mirror[4]);
		narDash  = new Animation<TextureRegion>(1, split[14]);
		nalDash  = new Animation<TextureRegion>(1, mirror[14]);
		narStun  = new Animation<TextureRegion>(1, split[9]);
		nalStun  = new Animation<TextureRegion>(1, mirror[9]);
		narRebound  = new Animation<TextureRegion>(1, split[15]);
		nalRebound  = new Animation<TextureRegion>(1, mirror[15]);
		kldif = 128 - hero.bounds.width;
	}
	
	/**
	 * Uses row 7: columns 0-5 are the normal set and columns 5-10 the attack set, with dash column
	 * 5 shared by both sets. Stun reuses the idle frame in each set.
	 */
	public void loadKnight(){
		split   = TextureRegion.split(t, 20, 20)[7];
		mirror = TextureRegion.split(t, 20, 20)[7];
		for(TextureRegion r : mirror){
			r.flip(true, false);
		}
		
		krRun   = new Animation<TextureRegion>(0.125f, split[1],split[2],split[3],split[4]);
		klRun   = new Animation<TextureRegion>(0.125f, mirror[1],mirror[2],mirror[3],mirror[4]);
		krJump  = new Animation<TextureRegion>(1, split[1]);
		klJump  = new Animation<TextureRegion>(1, mirror[1]);
		krFall  = new Animation<TextureRegion>(1, split[2]);
		klFall  = new Animation<TextureRegion>(1, mirror[2]);
		krIdle  = new Animation<TextureRegion>(1, split[0]);
		klIdle  = new Animation<TextureRegion>(1, mirror[0]);
		krDash  = new Animation<TextureRegion>(1, split[5]);
		klDash  = new Animation<TextureRegion>(1, mirror[5]);
		krStun  = new Animation<TextureRegion>(1, split[0]);
		klStun  = new Animation<TextureRegion>(1, mirror[0]);
		krRebound  = new Animation<TextureRegion>(1, split[8]);
		klRebound  = new Animation<TextureRegion>(1, mirror[8]);
		karRun   = new Animation<TextureRegion>(0.125f, split[7],split[8],split[9],split[10]);
		kalRun   = new Animation<TextureRegion>(0.125f, mirror[7],mirror[8],mirror[9],mirror[10]);
		karJump  = new Animation<TextureRegion>(1, split[7]);
		kalJump  = new Animation<TextureRegion>(1, mirror[7]);
		karFall  = new Animation<TextureRegion>(1, split[8]);
		kalFall  = new Animation<TextureRegion>(1, mirror[8]);
		karIdle  = new Animation<TextureRegion>(1, split[6]);
		kalIdle  = new Animation<TextureRegion>(1, mirror[6]);
		karDash  = new Animation<TextureRegion>(1, split[5]);
		kalDash  = new Animation<TextureRegion>(1, mirror[5]);
		karStun  = new Animation<TextureRegion>(1, split[6]);
		kalStun  = new Animation<TextureRegion>(1, mirror[6]);
		karRebound  = new Animation<TextureRegion>(1, split[8]);
		kalRebound  = new Animation<TextureRegion>(1, mirror[8]);
		
		// Since loadFight does not set kldif, the value set here is the one the fight draws use
		// after construction, unless loadNew or loadBumble runs later.
		kldif = 128 - hero.bounds.width;
	}
	
	/**
	 * Uses row 4 and reads columns up to 17, so the row needs at least 18 cells, which is 360
	 * pixels. It builds three sets from one row: normal, attack, and a second attack set whose run
	 * loop is columns 11-14.
	 */
	public void loadFight(){
		split   = TextureRegion.split(t, 20, 20)[4];
		mirror = TextureRegion.split(t, 20, 20)[4];
		for(TextureRegion r : mirror){
			r.flip(true, false);
		}
		
		frRun   = new Animation<TextureRegion>(0.125f, split[1],split[2],split[3],split[4]);
		flRun   = new Animation<TextureRegion>(0.125f, mirror[1],mirror[2],mirror[3],mirror[4]);
		frJump  = new Animation<TextureRegion>(1, split[2]);
		flJump  = new Animation<TextureRegion>(1, mirror[2]);
		frFall  = new Animation<TextureRegion>(1, split[4]);
		flFall  = new Animation<TextureRegion>(1, mirror[4]);
		frIdle  = new Animation<TextureRegion>(1, split[0]);
		flIdle  = new Animation<TextureRegion>(1, mirror[0]);
		// Dash column 17 is shared by all three fight sets, and stun and rebound fall back to the
		// idle cell 0.
		frDash  = new Animation<TextureRegion>(1, split[17]);
		flDash  = new Animation<TextureRegion>(1, mirror[17]);
		frStun  = new Animation<TextureRegion>(1, split[0]);
		flStun  = new Animation<TextureRegion>(1, mirror[0]);
		frRebound  = new Animation<TextureRegion>(1, split[0]);
		flRebound  = new Animation<TextureRegion>(1, mirror[0]);
		farRun   = new Animation<TextureRegion>(0.125f, split[7],split[8],split[9],split[10]);
		falRun   = new Animation<TextureRegion>(0.125f, mirror[7],mirror[8],mirror[9],mirror[10]);
		farJump  = new Animation<TextureRegion>(1, split[12]);
		falJump  = new Animation<TextureRegion>(1, mirror[12]);
		farFall  = new Animation<TextureRegion>(1, split[14]);
		falFall  = new Animation<TextureRegion>(1, mirror[14]);
		farIdle  = new Animation<TextureRegion>(1, split[5]);
		falIdle  = new Animation<TextureRegion>(1, mirror[5]);
		farDash  = new Animation<TextureRegion>(1, split[17]);
		falDash  = new Animation<TextureRegion>(1, mirror[17]);
		farStun  = new Animation<TextureRegion>(1, split[0]);
		falStun  = new Animation<TextureRegion>(1, mirror[0]);
		farRebound  = new Animation<TextureRegion>(1, split[0]);
		falRebound  = new Animation<TextureRegion>(1, mirror[0]);
		
		farRun2   = new Animation<TextureRegion>(0.125f, split[11],split[12],split[13],split[14]);
		falRun2   = new Animation<TextureRegion>(0.125f, mirror[11],mirror[12],mirror[13],mirror[14]);
		farJump2  = new Animation<TextureRegion>(1, split[2]);
		falJump2  = new Animation<TextureRegion>(1, mirror[2]);
		farFall2  = new Animation<TextureRegion>(1, split[6]);
		falFall2  = new Animation<TextureRegion>(1, mirror[6]);
		farIdle2  = new Animation<TextureRegion>(1, split[6]);
		falIdle2  = new Animation<TextureRegion>(1, mirror[6]);
		farDash2  = new Animation<TextureRegion>(1, split[17]);
		falDash2  = new Animation<TextureRegion>(1, mirror[17]);
		farStun2  = new Animation<TextureRegion>(1, split[0]);
		falStun2  = new Animation<TextureRegion>(1, mirror[0]);
		farRebound2  = new Animation<TextureRegion>(1, split[0]);
		falRebound2  = new Animation<TextureRegion>(1, mirror[0]);
	}
	
	/**
	 * Sets left, makes exactly one class flag true, or none for other characters, then hands off
	 * to that class's selector, which writes anim. The selectors treat any dir other than RIGHT as
	 * left-facing, while left itself is set only for LEFT.
	 */
	public void getState(){
		if(hero.dir==Hero.LEFT){left = true;}
		if(hero.character==Hero.KNIGHT){
			// getKnightState fills anim from the kr/kl or kar/kal sets.
			knight=true;gunner=false;fight=false;getKnightState();
		}else if(hero.character==Hero.GUNNER){
			// The gunner uses the same nr/nar fields as the useNew path. Only the draw placement
			// in render differs.
			gunner=true;knight=false;fight=false;getGunnerState();
			
		}else if(hero.character==Hero.FIGHTER){
			// The fightAttack flag read by getFightState also makes render draw the afterimages.
			fight=true;knight=false;gunner=false;getFightState();
			
		}else{
			knight=false;
			fight=false;
			gunner=false;
			// The two branches below are separated by useNew.
			if (useNew){
				getNewState();
			}else{
				if (hero.dir==Hero.RIGHT){
					// States not listed here (for example SPAWN, DEAD or HURT) leave anim as it was. So anim
					// must already have been set by an earlier frame.
					switch(hero.state){
					case Hero.RUN:
						anim = rRun;
						break;
					case Hero.JUMP:
						// vel.y > 0 means the hero is rising, so the jump frame is shown. A
						// velocity of 0 at the top of the arc, or any downward value, shows the
						// fall frame. The FALL state, by contrast, is mapped to the jump
						// animation.
						if(hero.vel.y>0){
							anim = rJump;
						}else{
							anim = rFall;
						}
						break;
					case Hero.FALL:
						anim = rJump;
						break;
					case Hero.IDLE:
						anim = rIdle;
						break;
					case Hero.DASH:
						anim = rDash;
						break;
					case Hero.STUN:
						anim = rStun;
						break;
					case Hero.REBOUND:
						anim = rRebound;
						break;
					}
				}else{
					// The same mapping applies here, using the flipped l set.
					switch(hero.state){
					case Hero.RUN:
						anim = lRun;
						break;
					case Hero.JUMP:
						if(hero.vel.y>0){
							anim = lJump;
						}else{
							anim = lFall;
						}
						break;
					case Hero.FALL:
						anim = lJump;
						break;
					case Hero.IDLE:
						anim = lIdle;
						break;
					case Hero.DASH:
						anim = lDash;
						break;
					case Hero.STUN:
						anim = lStun;
						break;
					case Hero.REBOUND:
						anim = lRebound;
						break;
					}
				}
			}
		}
	}
	
	/**
	 * newAttack chooses between the attack set nar/nal and the normal set nr/nl. Unmapped states
	 * keep the previous anim, as in getState.
	 */
	public void getNewState(){
		
		if(hero.newAttack){
			getNewAttackState();
		}else{
			if (hero.dir==Hero.RIGHT){
				switch(hero.state){
				case Hero.RUN:
					anim = nrRun;
					break;
				case Hero.JUMP:
					if(hero.vel.y>0){
						anim = nrJump;
					}else{
						anim = nrFall;
					}
					break;
				case Hero.FALL:
					anim = nrJump;
					break;
				case Hero.IDLE:
					anim = nrIdle;
					break;
				case Hero.DASH:
					anim = nrDash;
					break;
				case Hero.STUN:
					anim = nrStun;
					break;
				case Hero.REBOUND:
					anim = nrRebound;
					break;
				}
			}else{
				switch(hero.state){
				case Hero.RUN:
					anim = nlRun;
					break;
				case Hero.JUMP:
					if(hero.vel.y>0){
						anim = nlJump;
					}else{
						anim = nlFall;
					}
					break;
				case Hero.FALL:
					anim = nlJump;
					break;
				case Hero.IDLE:
					anim = nlIdle;
					break;
				case Hero.DASH:
					anim = nlDash;
					break;
				case Hero.STUN:
					anim = nlStun;
					break;
				case Hero.REBOUND:
					anim = nlRebound;
					break;
				}
			}
		}
	}
	
	/**
	 * This covers the same seven states as the normal selector, with one set in place of the
	 * other, and vel.y decides jump or fall within JUMP.
	 */
	public void getNewAttackState(){
		if (hero.dir==Hero.RIGHT){
			switch(hero.state){
			case Hero.RUN:
				anim = narRun;
				break;
			case Hero.JUMP:
				if(hero.vel.y>0){
					anim = narJump;
				}else{
					anim = narFall;
				}
				break;
			case Hero.FALL:
				anim = narJump;
				break;
			case Hero.IDLE:
				anim = narIdle;
				break;
			case Hero.DASH:
				anim = narDash;
				break;
			case Hero.STUN:
				anim = narStun;
				break;
			case Hero.REBOUND:
				anim = narRebound;
				break;
			}
		}else{
			switch(hero.state){
			case Hero.RUN:
				anim = nalRun;
				break;
			case Hero.JUMP:
				if(hero.vel.y>0){
					anim = nalJump;
				}else{
					anim = nalFall;
				}
				break;
			case Hero.FALL:
				anim = nalJump;
				break;
			case Hero.IDLE:
				anim = nalIdle;
				break;
			case Hero.DASH:
				anim = nalDash;
				break;
			case Hero.STUN:
				anim = nalStun;
				break;
			case Hero.REBOUND:
				anim = nalRebound;
				break;
			}
		}
	}
	
	/**
	 * knightAttack chooses between the kar/kal and kr/kl sets. The direction test treats every dir
	 * except RIGHT as left.
	 */
	public void getKnightState(){
		
		if(hero.knightAttack){
			getKnightAttackState();
		}else{
			if (hero.dir==Hero.RIGHT){
				switch(hero.state){
				case Hero.RUN:
					anim = krRun;
					break;
				case Hero.JUMP:
					// For example, vel.y = 3 gives krJump, while vel.y = -3 or 0 gives krFall.
					if(hero.vel.y>0){
						anim = krJump;
					}else{
						anim = krFall;
					}
					break;
				case Hero.FALL:
					anim = krJump;
					break;
				case Hero.IDLE:
					anim = krIdle;
					break;
				case Hero.DASH:
					anim = krDash;
					break;
				case Hero.STUN:
					anim = krStun;
					break;
				case Hero.REBOUND:
					anim = krRebound;
					break;
				}
			}else{
				switch(hero.state){
				case Hero.RUN:
					anim = klRun;
					break;
				case Hero.JUMP:
					if(hero.vel.y>0){
						anim = klJump;
					}else{
						anim = klFall;
					}
					break;
				case Hero.FALL:
					anim = klJump;
					break;
				case Hero.IDLE:
					anim = klIdle;
					break;
				case Hero.DASH:
					anim = klDash;
					break;
				case Hero.STUN:
					anim = klStun;
					break;
				case Hero.REBOUND:
					anim = klRebound;
					break;
				}
			}
		}
	}
	
	/**
	 * The knight's attack set. In loadKnight, both jump and FALL map to column 7 while falling
	 * maps to column 8.
	 */
	public void getKnightAttackState(){
		if (hero.dir==Hero.RIGHT){
			switch(hero.state){
			case Hero.RUN:
				anim = karRun;
				break;
			case Hero.JUMP:
				if(hero.vel.y>0){
					anim = karJump;
				}else{
					anim = karFall;
				}
				break;
			case Hero.FALL:
				anim = karJump;
				break;
			case Hero.IDLE:
				anim = karIdle;
				break;
			case Hero.DASH:
				anim = karDash;
				break;
			case Hero.STUN:
				anim = karStun;
				break;
			case Hero.REBOUND:
				anim = karRebound;
				break;
			}
		}else{
			switch(hero.state){
			case Hero.RUN:
				anim = kalRun;
				break;
			case Hero.JUMP:
				if(hero.vel.y>0){
					anim = kalJump;
				}else{
					anim = kalFall;
				}
				break;
			case Hero.FALL:
				anim = kalJump;
				break;
			case Hero.IDLE:
				anim = kalIdle;
				break;
			case Hero.DASH:
				anim = kalDash;
				break;
			case Hero.STUN:
				anim = kalStun;
				break;
			case Hero.REBOUND:
				anim = kalRebound;
				break;
			}
		}
	}
	
	/**
	 * The same checks and fields as getNewState, so a gunner and a useNew plain hero show
	 * identical frames. They are told apart only by render's offsets.
	 */
	public void getGunnerState(){
		if(hero.newAttack){
			getGunnerAttackState();
		}else{
			if (hero.dir==Hero.RIGHT){
				switch(hero.state){
				case Hero.RUN:
					anim = nrRun;
					break;
				case Hero.JUMP:
					if(hero.vel.y>0){
						anim = nrJump;
					}else{
						anim = nrFall;
					}
					break;
				case Hero.FALL:
					anim = nrJump;
					break;
				case Hero.IDLE:
					anim = nrIdle;
					break;
				case Hero.DASH:
					anim = nrDash;
					break;
				case Hero.STUN:
					anim = nrStun;
					break;
				case Hero.REBOUND:
					anim = nrRebound;
					break;
				}
			}else{
				switch(hero.state){
				case Hero.RUN:
					anim = nlRun;
					break;
				case Hero.JUMP:
					if(hero.vel.y>0){
						anim = nlJump;
					}else{
						anim = nlFall;
					}
					break;
				case Hero.FALL:
					anim = nlJump;
					break;
				case Hero.IDLE:
					anim = nlIdle;
					break;
				case Hero.DASH:
					anim = nlDash;
					break;
				case Hero.STUN:
					anim = nlStun;
					break;
				case Hero.REBOUND:
					anim = nlRebound;
					break;
				}
			}
		}
	}
	
	/**
	 * The same mapping as getNewAttackState, over the nar/nal fields.
	 */
	public void getGunnerAttackState(){
		if (hero.dir==Hero.RIGHT){
			switch(hero.state){
			case Hero.RUN:
				anim = narRun;
				break;
			case Hero.JUMP:
				if(hero.vel.y>0){
					anim = narJump;
				}else{
					anim = narFall;
				}
				break;
			case Hero.FALL:
				anim = narJump;
				break;
			case Hero.IDLE:
				anim = narIdle;
				break;
			case Hero.DASH:
				anim = narDash;
				break;
			case Hero.STUN:
				anim = narStun;
				break;
			case Hero.REBOUND:
				anim = narRebound;
				break;
			}
		}else{
			switch(hero.state){
			case Hero.RUN:
				anim = nalRun;
				break;
			case Hero.JUMP:
				if(hero.vel.y>0){
					anim = nalJump;
				}else{
					anim = nalFall;
				}
				break;
			case Hero.FALL:
				anim = nalJump;
				break;
			case Hero.IDLE:
				anim = nalIdle;
				break;
			case Hero.DASH:
				anim = nalDash;
				break;
			case Hero.STUN:
				anim = nalStun;
				break;
			case Hero.REBOUND:
				anim = nalRebound;
				break;
			}
		}
	}
	
	
	/**
	 * fightAttack selects the far/fal set. The same flag makes render draw afterimages and fade
	 * the hero.
	 */
	public void getFightState(){
		if(hero.fightAttack){
			getFightAttackState();
		}else{
			if (hero.dir==Hero.RIGHT){
				switch(hero.state){
				case Hero.RUN:
					anim = frRun;
					break;
				case Hero.JUMP:
					if(hero.vel.y>0){
						anim = frJump;
					}else{
						anim = frFall;
					}
					break;
				case Hero.FALL:
					anim = frJump;
					break;
				case Hero.IDLE:
					anim = frIdle;
					break;
				case Hero.DASH:
					anim = frDash;
					break;
				case Hero.STUN:
					anim = frStun;
					break;
				case Hero.REBOUND:
					anim = frRebound;
					break;
				}
			}else{
				switch(hero.state){
				case Hero.RUN:
					anim = flRun;
					break;
				case Hero.JUMP:
					if(hero.vel.y>0){
						anim = flJump;
					}else{
						anim = flFall;
					}
					break;
				case Hero.FALL:
					anim = flJump;
					break;
				case Hero.IDLE:
					anim = flIdle;
					break;
				case Hero.DASH:
					anim = flDash;
					break;
				case Hero.STUN:
					anim = flStun;
					break;
				case Hero.REBOUND:
					anim = flRebound;
					break;
				}
			}
		}
	}
	
	/**
	 * The first fight attack set. Its STUN and REBOUND frames fall back to cell 0, as in the
	 * normal fight set.
	 */
	public void getFightAttackState(){
		if (hero.dir==Hero.RIGHT){
			switch(hero.state){
			case Hero.RUN:
				anim = farRun;
				break;
			case Hero.JUMP:
				if(hero.vel.y>0){
					anim = farJump;
				}else{
					anim = farFall;
				}
				break;
			case Hero.FALL:
				anim = farJump;
				break;
			case Hero.IDLE:
				anim = farIdle;
				break;
			case Hero.DASH:
				anim = farDash;
				break;
			case Hero.STUN:
				anim = farStun;
				break;
			case Hero.REBOUND:
				anim = farRebound;
				break;
			}
		}else{
			switch(hero.state){
			case Hero.RUN:
				anim = falRun;
				break;
			case Hero.JUMP:
				if(hero.vel.y>0){
					anim = falJump;
				}else{
					anim = falFall;
				}
				break;
			case Hero.FALL:
				anim = falJump;
				break;
			case Hero.IDLE:
				anim = falIdle;
				break;
			case Hero.DASH:
				anim = falDash;
				break;
			case Hero.STUN:
				anim = falStun;
				break;
			case Hero.REBOUND:
				anim = falRebound;
				break;
			}
		}
		
	}
	/**
	 * This uses the *2 fight set. getState never calls it, so any anim set here is overwritten for
	 * every mapped state when render next calls getState.
	 */
	public void getFightAttackState2(){
		if (hero.dir==Hero.RIGHT){
			switch(hero.state){
			case Hero.RUN:
				anim = farRun2;
				break;
			case Hero.JUMP:
				if(hero.vel.y>0){
					anim = farJump2;
				}else{
					anim = farFall2;
				}
				break;
			case Hero.FALL:
				anim = farJump2;
				break;
			case Hero.IDLE:
				anim = farIdle2;
				break;
			case Hero.DASH:
				anim = farDash2;
				break;
			case Hero.STUN:
				anim = farStun2;
				break;
			case Hero.REBOUND:
				anim = farRebound2;
				break;
			}
		}else{
			switch(hero.state){
			case Hero.RUN:
				anim = falRun2;
				break;
			case Hero.JUMP:
				// In this set, both jump and FALL use column 2, while falling during JUMP uses
				// column 6, which is also the idle frame.
				if(hero.vel.y>0){
					anim = falJump2;
				}else{
					anim = falFall2;
				}
				break;
			case Hero.FALL:
				anim = falJump2;
				break;
			case Hero.IDLE:
				anim = falIdle2;
				break;
			case Hero.DASH:
				anim = falDash2;
				break;
			case Hero.STUN:
				anim = falStun2;
				break;
			case Hero.REBOUND:
				anim = falRebound2;
				break;
			}
		}
	}
	

}
