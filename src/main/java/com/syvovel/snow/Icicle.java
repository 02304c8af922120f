/*
 * An icicle projectile that flies in a straight line from a start point toward a target. The
 * constructor fixes the direction and builds the triangle, update moves it each call with a
 * ramping speed, and renderFilled draws it with a white tip fading to blue corners. Once 3.5
 * seconds of delta have accumulated it marks itself dead.
 */
package com.syvovel.snow;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemyabilities.FilledShapeRenderable;
import com.syvovel.knight.KnightPoint;

public class Icicle implements FilledShapeRenderable
{
    public Rectangle bounds;
	public Array<KnightPoint> points;
	public KnightPoint target;
	private final float maxPush, height, width;
	public KnightPoint tip, base, left, right;
	public Vector2 vel;
	public float angle, stateTime;
    public boolean friendly, dead, alive;
    public Color blue, white;
    public float push;
	public Icicle(KnightPoint target, KnightPoint from)
	{
        alive = true;
        maxPush = 10;
        height = 90;
        width = 15;
        bounds = new Rectangle();
		stateTime = 0;
        points = new Array<KnightPoint>();
        tip = new KnightPoint();
		base = new KnightPoint();
        left = new KnightPoint();
        right = new KnightPoint();
        vel = new Vector2();
		dead = false;
		tip.set(from.x, from.y);
		blue = new Color(0.1f,0.7f,0.95f,1f);
		white = new Color(0.8f,0.95f,1f,1f);
		vel.set(target.x, target.y).sub(from.x, from.y);
		// The angle points from the target back toward the start, so initIcicle puts the base 90
		// units behind the tip, trailing away from the direction of travel.
		angle = (float) Math.atan2( (from.y-target.y),
                                              (from.x-target.x));
		initIcicle();
		push = 1;
		bounds.setPosition(tip.x,tip.y);
		bounds.setSize(48, 48);
		// The 48×48 box sits at the tip, is shifted left by its width when the target is to the
		// right, and is centred vertically on the tip.
		int d = (target.x-tip.x > 0) ? 1 : -1;
		if (d == 1)bounds.x = bounds.x - bounds.width;
		bounds.y = bounds.y - (bounds.height/2);
	}
	public void initIcicle()
	{

		float ar = angle + (float) (Math.PI/2);
		float al = angle - (float) (Math.PI/2);
		base.set((float) (tip.x + Math.cos(angle)*height),
                    (float) (tip.y + Math.sin(angle)*height));
		right.set((float) (base.x + Math.cos(ar)*width),
                    (float) (base.y + Math.sin(ar)*width));
		left.set((float) (base.x + Math.cos(al)*width),
                    (float) (base.y + Math.sin(al)*width));
	}
    public void update(float delta)
    {
		stateTime += delta;
		if (stateTime > 3.5f)dead = true;
		// Push ramps by 3 per second up to 10; vel is renormalised and scaled by it on each call,
		// so it is a distance per call, not per second.
		if (push != maxPush)push += 3*delta;
		if (push > maxPush)push = maxPush;
		vel.nor().scl(push);
		// Base is not moved here; tip, left and right are the points renderFilled draws.
		tip.x += vel.x;
		tip.y += vel.y;
		right.x += vel.x;
		right.y += vel.y;
		left.x += vel.x;
		left.y += vel.y;
		bounds.x += vel.x;
		bounds.y += vel.y;
    }
    @Override
    public void renderFilled(ShapeRenderer shaper)
    {
	shaper.triangle(tip.x,tip.y,
			         right.x,right.y,
                      left.x, left.y,
                     white,
                     blue,
                       blue);
    }

}
