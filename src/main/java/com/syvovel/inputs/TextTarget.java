package com.syvovel.inputs;

import com.badlogic.gdx.math.Rectangle;

public class TextTarget extends TouchTarget {
    public String text;

    public TextTarget(String s, Rectangle r) {
        // The given rectangle becomes the bounds and origin keeps a copy of it. pos keeps its
        // default.
        super(r);
        text = s;
    }

}
