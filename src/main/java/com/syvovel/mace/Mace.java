/*
 * Draws a spinning mace from filled triangles: a 10 x 100 handle with corners ha to hd around ctr,
 * and an eight-spiked octagonal head around octc. Each update adds delta to stateTime, lowers ctr
 * toward target.y while falling, resets the points around ctr in updateActive, then renders.
 * Rendering shifts the points by offsets that turn with stateTime. render ends playScreen.shaper,
 * so the caller must have begun it before update.
 */
package com.syvovel.mace;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.syvovel.enemies.Enemy;
import com.syvovel.enemyabilities.FilledShapeRenderable;
import com.syvovel.enemyabilities.LineShapeRenderable;
import com.syvovel.knight.KnightPoint;
import com.syvovel.play.PlayScreen;

public class Mace implements FilledShapeRenderable, LineShapeRenderable {

    /**
     * Landing height for a fall; updateFall clamps ctr.y to target.y, so it must be set before
     * falling is turned on.
     */
    public KnightPoint target;

    public Array<Enemy> elecs = new Array<Enemy>();

    public float stateTime;

    public Rectangle bounds = new Rectangle();

    /**
     * Rim points 45 degrees apart at radius octr around octc; altedges hold the rim one step back
     * (i-1) and pointedges the spike tips between, at radius octr+tip.
     */
    public Array<KnightPoint> octedges = new Array<KnightPoint>();
    public Array<KnightPoint> altedges = new Array<KnightPoint>();
    public Array<KnightPoint> pointedges = new Array<KnightPoint>();

    public float[] octdists = new float[8];
    public float[] altdists = new float[8];
    public float[] pointdists = new float[8];
    /**
     * angle is shared: each eight-step loop leaves it at 7*PI/4, which is the value updateActive
     * and the octc placement in render then use.
     */
    private float angle, halfangle, subangle;
    private float height, width;
    private float dst_ha, dst_hb, dst_hc, dst_hd, dst_octc, dst_point,
            dst_octe1, dst_octe2, octr;
    private float tip;

    public KnightPoint ha;
    public KnightPoint hb;
    public KnightPoint hc;
    public KnightPoint hd;
    public KnightPoint ctr;
    public KnightPoint octc;
    public KnightPoint octe1;
    public KnightPoint octe2;
    public KnightPoint point;

    /**
     * Units per second; negative, so a 0.016 s frame lowers ctr.y by 1.6.
     */
    public float vely = -100f;

    public boolean falling = false;
    public boolean active = true;

    /**
     * Radians per second; at 4 the offsets turn once about every 1.57 seconds.
     */
    private float rotateSpeed = 4;

    public PlayScreen playScreen;

    public Mace(PlayScreen playScreen) {
        this.playScreen = playScreen;

        ctr = new KnightPoint(0f,0f);
        // A 384 x 384 box with its corner at ctr; ThunderMaceManager tests enemy overlap against
        // it.
        bounds.set(ctr.x, ctr.y, 384f, 384f);
        setGeom();
    }

    public void setGeom() {

        height = 100f;
        width = 10f;

        octr = 20f;
        tip = 10f;

        angle = MathUtils.PI/4f;

        ha = new KnightPoint(ctr.x - width/2f, ctr.y -height/2f);
        dst_ha = ha.dist(ha, ctr);

        hb = new KnightPoint(ctr.x +width/2f, ctr.y -height/2f);
        dst_hb = hb.dist(hb, ctr);

        hc = new KnightPoint(ctr.x +width/2f, ctr.y +height/2f);
        dst_hc = hc.dist(hc, ctr);

        hd = new KnightPoint(ctr.x -width/2f, ctr.y +height/2f);
        dst_hd = hd.dist(hd, ctr);

        octc = new KnightPoint(ctr.x, ctr.y + height/2f);
        dst_octc = octc.dist(octc, ctr);

        octe1 = new KnightPoint(ctr.x, ctr.y + octr);
        dst_octe1 = octe1.dist(octe1, ctr);

        octe2 = new KnightPoint(ctr.x +(octr+tip)*(float)Math.sin(angle), ctr.y -octr*(float)Math.cos(angle));
        dst_octe2 = octe2.dist(octe2, ctr);

        point = new KnightPoint(ctr.x +(octr+tip)*(float)Math.sin(angle/2f), ctr.y -octr*(float)Math.cos(angle/2f));
        dst_point = point.dist(point, ctr);

        // For i = 0 the rim point lies at (-20, 0) from octc, the altedges point at -45 degrees
        // near (-14.14, -14.14), and the spike tip at -22.5 degrees between them.
        for (int i=0; i<8; i++) {
            angle = (float)(i*(Math.PI/4));
            subangle = (float)((i-1)*(Math.PI/4));
            halfangle = (float)(i*(Math.PI/4)-(Math.PI/8));

            octedges.add(new KnightPoint((float)(octc.x-octr*Math.cos(angle)), (float)(octc.y + octr*Math.sin(angle))));
            octdists[i] = octedges.get(i).dist(octedges.get(i), ctr);
            altedges.add(new KnightPoint((float)(octc.x-octr*Math.cos(subangle)), (float)(octc.y + octr*Math.sin(subangle))));
            altdists[i] = altedges.get(i).dist(altedges.get(i), ctr);
            pointedges.add(new KnightPoint((float)(octc.x-(octr+tip)*Math.cos(halfangle)), (float)(octc.y + (octr+tip)*Math.sin(halfangle))));
            pointdists[i] = pointedges.get(i).dist(pointedges.get(i), ctr);
        }

    }

    public void update(float delta) {

        stateTime+=delta;

        // A falling mace is marked inactive, but updateFall still repositions it; if it lands this
        // frame, the next test marks it active and updateActive runs again.
        if (falling) {
            active = false;
            updateFall(delta);
        }

        if (!falling) {
            active = true;
        }

        if (active) {
            updateActive(delta);
        }

        // Every path above ran updateActive, so render starts from points freshly set around ctr;
        // it needs that because it adds its offsets with += rather than assigning.
        render(playScreen.shaper, delta);
    }

    public void updateFall(float delta) {
        ctr.y+=vely*delta;
        if (ctr.y < target.y) {
            ctr.y = target.y;
            falling = false;
        }
        updateActive(delta);
    }

    public void updateActive(float delta) {

        ha.set(ctr.x - width/2f, ctr.y -height/2f);
        hb.set(ctr.x +width/2f, ctr.y -height/2f);
        hc.set(ctr.x +width/2f, ctr.y +height/2f);
        hd.set(ctr.x -width/2f, ctr.y +height/2f);
        octc.set(ctr.x, ctr.y + height/2f);
        octe1.set(ctr.x, ctr.y + octr);
        octe2.set(ctr.x +(octr+tip)*(float)Math.sin(angle), ctr.y -octr*(float)Math.cos(angle));
        point.set(ctr.x +(octr+tip)*(float)Math.sin(angle/2f), ctr.y -octr*(float)Math.cos(angle/2f));
        bounds.setPosition(ctr.x, ctr.y);
    }

    public void render(ShapeRenderer shaper, float delta) {

        shaper.setColor(Color.GRAY);

        // Each corner shifts by its own dst length along (-cos, sin) of rotateSpeed*stateTime; at
        // stateTime 0, ha moves by (-dst_ha, 0).
        ha.x += (float)(-dst_ha*Math.cos(rotateSpeed*stateTime));
        ha.y += (float)(dst_ha*Math.sin(rotateSpeed*stateTime));
        hb.x += (float)(-dst_hb*Math.cos(rotateSpeed*stateTime));
        hb.y += (float)(dst_hb*Math.sin(rotateSpeed*stateTime));
        hc.x += (float)(-dst_hc*Math.cos(rotateSpeed*stateTime));
        hc.y += (float)(dst_hc*Math.sin(rotateSpeed*stateTime));
        hd.x += (float)(-dst_hd*Math.cos(rotateSpeed*stateTime));
        hd.y += (float)(dst_hd*Math.sin(rotateSpeed*stateTime));

        // Two triangles sharing the ha-hc diagonal fill the handle.
        shaper.triangle(ha.x, ha.y, hb.x, hb.y, hc.x, hc.y);
        shaper.triangle(hc.x, hc.y, hd.x, hd.y, ha.x, ha.y);

        octc.x=(float)(ctr.x -dst_octc*Math.cos(rotateSpeed*stateTime + angle));
        octc.y=(float)(ctr.y +dst_octc*Math.sin(rotateSpeed*stateTime + angle));

        for (int i=0; i<8; i++) {

            angle = (float)(i*(Math.PI/4));
            subangle = (float)((i-1)*(Math.PI/4));
            halfangle = (float)(i*(Math.PI/4)-(Math.PI/8));

            octe1.x=(float)(octc.x-octr*Math.cos(angle));
            octe1.y=(float)(octc.y + octr*Math.sin(angle));
            octe2.x=(float)(octc.x-octr*Math.cos(subangle));
            octe2.y=(float)(octc.y + octr*Math.sin(subangle));
            point.x=(float)(octc.x-(octr+tip)*Math.cos(halfangle));
            point.y=(float)(octc.y + (octr+tip)*Math.sin(halfangle));

            octe1.x +=(float)(dst_octe1*Math.cos(rotateSpeed*stateTime + angle));
            octe1.y +=(float)(dst_octe1*Math.sin(rotateSpeed*stateTime + angle));
            octe2.x +=(float)(dst_octe2*Math.cos(rotateSpeed*stateTime + subangle));
            octe2.y +=(float)(dst_octe2*Math.sin(rotateSpeed*stateTime + subangle));
            point.x +=(float)((dst_point+tip)*Math.cos(rotateSpeed*stateTime + halfangle));
            point.y +=(float)((dst_point+tip)*Math.sin(rotateSpeed*stateTime + halfangle));

            // A wedge of the head between two rim points, then the spike standing on that edge: 16
            // head triangles alongside the handle's 2.
            shaper.triangle(octc.x, octc.y, octe1.x, octe1.y, octe2.x, octe2.y);
            shaper.triangle(octe1.x, octe1.y, octe2.x, octe2.y, point.x, point.y);
        }

        shaper.end();
    }

    @Override
    public void renderLine(ShapeRenderer shaper) {

    }

    @Override
    public void renderFilled(ShapeRenderer shaper) {

    }
}
