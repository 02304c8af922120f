package com.syvovel.powerups;

import com.badlogic.gdx.graphics.Color;
import com.syvovel.robobot.World;

public class Leaf {
    
    // One of five leaf colors
    public final int RED = 0, ORANGE = 1, YELLOW = 2, GREEN = 3, BLUE = 4; 
    public Color c;
    public int color;
    public float startX, startY;
    public float x, y, velx, angle, rotationDir, width, height, stateTime;
    public int count; // for rotation of the leaf and textureRegion
    
    // Gentle hover over fall
    public float hoverStrength, hoverDir, hoverTime;
    
    // Angle rotation speed (degrees of rotation over time)
    public float rotationSpeed;

    public Leaf (float startX, float startY, float scrWd, float scrHt, int leafWidth, int leafHeight) {
        // startX will usually be some distance from left of screen and startY is generally camera.position.y
        this.startX = startX;
        this.startY = startY;
        x = startX;
        // The start height is random within one screen height above startY. startY is then
        // replaced so the hover swings around this height.
        y = (float)(Math.random() * World.scrHt) + startY;
        this.startY = y;
        // Horizontal speed is 0.5 to 2 screen widths per second.
        velx = (float)(Math.random() * 1.5 * scrWd + 0.5f * scrWd);
        angle = 0;
        rotationDir = 1;
        // Scale runs from 0.25 to 1.25 of the texture size.
        float scale = (float) (Math.random() + 0.25);
        width = leafWidth * scale;
        height = leafHeight * scale;
        setColor();

        stateTime = 0f;
        count = 0;
        
        hoverStrength = (float)(Math.random() * 2);
        hoverDir = Math.random() > 0.5f ? -1 : 1;
        hoverTime = (float)(Math.random() * 2);
        rotationSpeed = (float)(Math.random() * 180 + 90);
    }
    
    // Set the leaf color randomly
    public void setColor () {
        // Gives 0 to 4, matching the color constants.
        color = (int)(Math.random() * 5);
        switch (color) {
        case RED: c = new Color(Color.RED);
        break;
        case ORANGE: c = new Color(Color.ORANGE);
        break;
        case YELLOW: c = new Color(Color.YELLOW);
        break;
        case GREEN: c = new Color(Color.GREEN);
        break;
        case BLUE: c = new Color(Color.BLUE);
        break;
        }
    }
    
    public void update (float delta) {
        stateTime += delta;
        x += velx * delta;
        // The vertical swing has an amplitude below 600 units (hoverStrength < 2, times 300) and a
        // period of 2π seconds.
        y = (float) (startY - hoverDir * hoverStrength * 300f * Math.sin(stateTime));
        // count is an int, so the sum is truncated. At 60 fps a speed of 90 to 270 adds only 1 to
        // 4 degrees per frame.
        count += rotationSpeed * delta;
        if (count > 360)
            count = 0;
    }
}
