/*
 * Creates menu objects and tables.
 */
package com.syvovel.inputs;

import com.badlogic.gdx.math.Rectangle;
import com.syvovel.menu.MenuMain;
import com.syvovel.menu.MenuMessage;
import com.syvovel.robobot.World;

public class TableTopFactory {

    public MenuMain createMain() {
        return new MenuMain();
    }

    public MenuMessage createMessage(String message, Rectangle r) {
        return new MenuMessage(message, r);
    }

    /**
     * The given rectangle itself is moved so that its centre is the screen centre: on an 800 x 480
     * screen, a 200 x 100 rectangle ends at (300, 190).
     */
    public TableTop getCenteredTable(Rectangle r) {
        r.x = World.scrWd / 2;
        r.y = World.scrHt / 2;
        r.x -= r.width / 2;
        r.y -= r.height / 2;
        TableTop centered = new TableTop(r);
        return centered;
    }

}
