/*
 * Builds a message window: the factory centres a table on the given rectangle, and the table holds
 * one TextTarget with the message laid over its bounds. setMessage changes only the stored text,
 * not the target built here.
 */
package com.syvovel.menu;

import com.badlogic.gdx.math.Rectangle;
import com.syvovel.inputs.TableTop;
import com.syvovel.inputs.TableTopFactory;
import com.syvovel.inputs.TextTarget;

public class MenuMessage {

	public TableTop display;
	
	public TableTop inner;
	
	public TableTop window;
	
	public Rectangle border = new Rectangle();
	
	public Rectangle box = new Rectangle();
	
	public TableTopFactory ttf = new TableTopFactory();
	
	private String message;
	
	public MenuMessage(String message, Rectangle r) {
		this.message = message;
		window = ttf.getCenteredTable(r);
		border = window.getBounds();
		
		window.setLayout(-2);
		
		// The target gets its own copy of the bounds, so later changes to border do not move it.
		window.addTouchTarget(new TextTarget(message, new Rectangle(border)));
		window.doneAddingTargets();
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public Rectangle getBorder() {
		return border;
	}
	
}
