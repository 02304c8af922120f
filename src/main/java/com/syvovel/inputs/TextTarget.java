package com.syvovel.inputs;

import com.badlogic.gdx.math.Rectangle;

public class TextTarget extends TouchTarget {
    public String text;

    public TextTarget(String s, Rectangle r) {
        // The given rectangle becomes the bounds. origin and pos keep their own defaults.
        super(r);
        text = s;
    }

}
