/*
 * Builds the on-screen touch controls for the play screen: six targets placed by four corner
 * tables and drawn through hudCam, a camera sized to the screen. actions is a flag array indexed
 * by the LEFT to SWAP constants. render clears it on each visible frame and then sets DASH again
 * while the hero is charging. render also reacts to the HUD input processor's paused flag: it
 * hides this HUD, draws the options overlay and switches input focus to OPT.
 */
package com.syvovel.inputs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvovel.play.PlayInput;
import com.syvovel.play.PlayScreen;
import com.syvovel.robobot.World;

/** Handles HUD element processing. */
public class HUDLayout {

	public TableTop				topRight, bottomLeft, bottomRight, topLeft;
	public TouchTarget			left, right, pause, jump, shoot, swap;
	public Rectangle			r;
	public Array<TouchTarget>	targets;
	/**
	 * Seven entries, one for each constant from LEFT to SWAP; DASH has no touch target and is set
	 * only from the hero's charging state.
	 */
	public boolean				actions[];
	public boolean				visible;
	public float				sw, sh;					// Screen Width and Screen Height
	public OrthographicCamera	hudCam;
	public PlayScreen			playScreen;

	public int					actionCode;

	public static final int		LEFT	= 0;
	public static final int		RIGHT	= 1;
	public static final int		SHOOT	= 2;
	public static final int		JUMP	= 3;
	public static final int		DASH	= 4;
	public static final int		PAUSE	= 5;
	public static final int		SWAP	= 6;

	public HUDLayout (PlayScreen playScreen) {

		this.actionCode = -1;
		this.actions = new boolean[7];

		r = new Rectangle();
		
		this.playScreen = playScreen;
		sw = World.scrWd;
		sh = World.scrHt;
		targets = new Array<TouchTarget>();
		visible = false;
		hudCam = new OrthographicCamera();
		hudCam.setToOrtho(false, sw, sh);

		this.setTable();
		this.resetActions();
	}

	public void render (SpriteBatch batch, ShapeRenderer shaper) {

		if (visible) {

			// visible is checked only when render starts, so a frame that enters pause still draws
			// the controls below; later frames take the else branch.
			if (playScreen.hip.paused) {
				visible = false;

				playScreen.pol.setVisible(true);
				playScreen.pol.render(batch, shaper, hudCam);
				playScreen.input.focus = PlayInput.OPT;

			} else {
				playScreen.pol.setVisible(false);
			}

			// Both branches set the renderers' projection to hudCam, so drawing that comes after
			// uses screen coordinates even while the HUD is hidden.
			shaper.setProjectionMatrix(hudCam.combined);
			batch.setProjectionMatrix(hudCam.combined);

			Gdx.gl.glEnable(GL20.GL_BLEND);

			shaper.begin(ShapeType.Filled);
			shaper.setColor(0.25f, 0.25f, 0.25f, 0.75f);

			Rectangle r = new Rectangle();
			for (TouchTarget tar : targets) {
				r = tar.bounds;
				if (tar.drawBorder) shaper.rect(r.x, r.y, r.width, r.height);
			}

			shaper.end();

			Gdx.gl.glDisable(GL20.GL_BLEND);

			// Clearing the flags here means an action lasts one frame unless it is set again.
			resetActions();

			if (playScreen.hero.charging) playScreen.hud.actions[DASH] = true;

		} else {

			shaper.setProjectionMatrix(hudCam.combined);
			batch.setProjectionMatrix(hudCam.combined);
		}
	}

	/**
	 * r serves as a size template; every target gets its own copy, so resizing r for the next
	 * group does not move earlier targets.
	 */
	public void setTable () {

		// With sh = 480, the pause target is a 96 by 96 square.
		r.width = sh / 5f;
		r.height = sh / 5f;

		pause = new TouchTarget(new Rectangle(r));
		pause.drawBorder = false;
		pause.actionCode = PAUSE;
		// The table's y of sh minus the cell height puts the pause target against the top edge.
		topLeft = new TableTop(-1, 2 * r.width, r.height, 0, sh - r.height, 4 * 4f);
		topLeft.addTouchTarget(pause);
		// doneAddingTargets is called only after every target for that table has been added.
		topLeft.doneAddingTargets();

		r.width = sw * 2 / 10f;
		r.height = sh * 2 / 10f;

		swap = new TouchTarget(new Rectangle(r));
		swap.actionCode = SWAP;
		swap.drawBorder = false;
		topRight = new TableTop(1, sw, r.height, sw, sh - r.height, 4 * 4f);
		topRight.addTouchTarget(swap);
		topRight.doneAddingTargets();

		r.width = sw / 5f;
		r.height = sh * 1 / 5f;

		left = new TouchTarget(new Rectangle(r));
		right = new TouchTarget(new Rectangle(r));
		left.actionCode = LEFT;
		right.actionCode = RIGHT;

		bottomLeft = new TableTop(-1, 2 * r.width, r.height, 0, 0, 4 * 4f);
		bottomLeft.addTouchTarget(left);
		bottomLeft.addTouchTarget(right);
		bottomLeft.doneAddingTargets();

		shoot = new TouchTarget(new Rectangle(r));
		jump = new TouchTarget(new Rectangle(r));
		shoot.actionCode = SHOOT;
		jump.actionCode = JUMP;

		// Shoot and jump share a table that starts three-fifths of the way across the screen, at y
		// 0.
		bottomRight = new TableTop(1, sw, r.height, sw * 3 / 5f, 0, 4 * 4f);
		bottomRight.addTouchTarget(shoot);
		bottomRight.addTouchTarget(jump);
		bottomRight.doneAddingTargets();

		// render draws from this list; pause and swap have drawBorder false, so only the four
		// movement and action buttons appear.
		targets.add(left);
		targets.add(right);

		targets.add(shoot);
		targets.add(jump);

		targets.add(pause);
		targets.add(swap);

	}

	public void resetActions () {
		for (int i = 0; i < actions.length; i++)
			actions[i] = false;

	}

	public void setVisible (boolean a) {

		this.visible = a;
	}
}
