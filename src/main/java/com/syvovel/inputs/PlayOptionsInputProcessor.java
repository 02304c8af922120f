/*
 * Routes an action code from the in-play options menu. While the options layout's questionnaire
 * flag is set, the code is read as a yes/no answer. Otherwise it clears the selection, opens a
 * leave or restart confirmation, resumes play, or picks a weapon.
 */
package com.syvovel.inputs;

import com.syvovel.play.PlayScreen;

public class PlayOptionsInputProcessor {

	public PlayScreen playScreen;
	public int type;
	public int character;
	
	public PlayOptionsInputProcessor(PlayScreen playScreen) {
		this.playScreen = playScreen;
	}
	
	public void poipCode(int code){
		if(playScreen.pol.questionnaire){
			qCode(code);
		} 
		else {

			if(code == PlayOptionsLayout.NONE) 
				playScreen.pol.resetSelection();
			else if(code == PlayOptionsLayout.LEAVE){
				// The pending action is stored on the questionnaire manager before the prompt
				// opens, so a later yes or no can tell which action it confirms.
				playScreen.pqm.code = PlayOptionsLayout.LEAVE;
				playScreen.pqm.startQuestionnaire("Leave the level?");
			}
			else if(code == PlayOptionsLayout.RESTART){
				playScreen.pqm.code = PlayOptionsLayout.RESTART;
				playScreen.pqm.startQuestionnaire("Restart the level?");
			}
			else if(code == PlayOptionsLayout.BACK) {
				playScreen.hip.canPause = true;
				playScreen.hip.paused = false;
				playScreen.focusManager.setFocusHUD();
			}
			else{
				//the index layout is six..
				//add the hero's index to the weapon type
				type = code + 1;
				// selectionID receives the 1-based type, not the cell index.
				playScreen.pol.setSelection(type);
				// Each character owns a block of six weapon ids, so cell 2 for character 1 gives
				// type 3 and weapon 3 + 1*6 = 9; PlayOptionsLayout.render uses the same formula to
				// find the cell to highlight.
				character = playScreen.hero.character;
				//since this is a weapon change call the right weapon
				playScreen.heroMaster.heroMoveManager.weapon = 
						type + character * 6;
			}
		}
	}
	
	/**
	 * Codes other than YES and NO, such as NONE from the question cell, are ignored.
	 */
	public void qCode(int code){
		switch(code){
		case Questionnaire.NO:
			playScreen.pqm.no();
			break;
		case Questionnaire.YES:
			playScreen.pqm.yes();
			break;
		}
		
	}
}
