package com.syvovel.inputs;

import com.syvovel.play.PlayInput;
import com.syvovel.play.PlayScreen;

/** Set focus for Input */
public class FocusManager {

	public PlayScreen	playScreen;

	public FocusManager (PlayScreen playScreen) {
		this.playScreen = playScreen;
	}

	/** Set focus to the message */
	public void setFocusMessage () {

		// Focus codes are 0 HUD, 1 message, 2 question, 3 options; each setter shows only its own
		// panel, and a question shows none of the three.
		playScreen.input.focus = PlayInput.POP;

		playScreen.sampleMessage.setVisible(true);
		playScreen.hud.setVisible(false);
		playScreen.pol.setVisible(false);
	}

	/** Set focus to a question */
	public void setFocusQuestion () {

		playScreen.input.focus = PlayInput.QZ;

		playScreen.sampleMessage.setVisible(false);
		playScreen.hud.setVisible(false);
		playScreen.pol.setVisible(false);
	}

	/** Set focus to HUD */
	public void setFocusHUD () {

		playScreen.input.focus = PlayInput.HUD;

		playScreen.sampleMessage.setVisible(false);
		playScreen.hud.setVisible(true);
		playScreen.pol.setVisible(false);
	}

	/** Set focus to options menu */
	public void setFocusOptions () {

		playScreen.input.focus = PlayInput.OPT;

		playScreen.sampleMessage.setVisible(false);
		playScreen.hud.setVisible(false);
		playScreen.pol.setVisible(true);
	}

}
