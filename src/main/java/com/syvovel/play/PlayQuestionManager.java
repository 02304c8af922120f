/*
 * Runs one yes/no confirmation for the play options. startQuestionnaire replaces the question
 * text, switches pol into questionnaire mode and prepares the font cache. no() only leaves that
 * mode, while yes() raises the screen's leave or reset order according to code.
 */
package com.syvovel.play;

import com.syvovel.inputs.PlayOptionsLayout;
import com.syvovel.inputs.Questionnaire;

public class PlayQuestionManager {
    public Questionnaire q;
    public PlayScreen playScreen;
    public int code;

    public PlayQuestionManager(PlayScreen playScreen){
        this.playScreen = playScreen;
        // Holds a placeholder question until startQuestionnaire sets the real one.
        q = new Questionnaire("No question yet");
    }

    /**
     * The outcome depends on code, which must be set first: LEAVE leaves, RESTART restarts, and
     * any other value does nothing.
     */
    public void yes(){
        if(code == PlayOptionsLayout.LEAVE){
            leave();
        } else if(code == PlayOptionsLayout.RESTART){
            restart();
        }
    }

    public void no(){
        playScreen.pol.setQuestionnaire(false);
    }

    public void startQuestionnaire(String question){
        q.setQuestion(question);
        playScreen.pol.setQuestionnaire(true);
        // Prepared after setQuestion so the cache is built from the new question.
        q.prepareFontCache(playScreen.font32,playScreen.fontCache32);
    }

    public void leave(){
        playScreen.leaveOrder = true;
    }

    public void restart(){
        playScreen.resetOrder = true;
    }

    public void render(){
        q.render(playScreen.batch,playScreen.shaper,playScreen.cam,playScreen.fontCache32, playScreen.cc.c1);
    }
}
