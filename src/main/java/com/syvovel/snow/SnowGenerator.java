/*
 * Builds and animates a procedural snowflake projectile. generate lays out one template arm of
 * three side branches above a plate point near the spawn centre, update slides it horizontally and
 * spins it, and render copies the template into six arms 60 degrees apart. The spawn centre stays
 * fixed: travel is held in dstX and applied at draw time as the horizontal offset pos.x, which
 * bounds also follows.
 */
package com.syvovel.snow;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class SnowGenerator
{
	public Rectangle bounds;
	public int dir;
	public boolean paused = false;
	public float radius, angleRotation, angle, stateTime, dstX, dstY, dstPlateToTip,rotationSpeed;
	public int numArms, numArmBranches, numSubBranches;
	public Vector2 center, a, pos;
	public Vector2 c, d, e, f;
	public Array<Point> arms, branchStarts;
	public Array<Branch> armBranches, subBranches;
	public Point plate;
    private class Branch
	{
		public Point start, finish;
        public float length;
		public Branch(Point start, Point finish)
		{
			this.start = start;
			this.finish = finish;

		}
	}
	private class Point
	{
		float x,y;
		public Point(float x, float y)
		{
			this.x = x;
			this.y = y;
		}
	}
	public SnowGenerator()
	{
		angle = (float) Math.PI/3;
		radius = 32;
        numArms = 6;
		center = new Vector2();
		a = new Vector2();
		pos = new Vector2();
		c = new Vector2();
		d = new Vector2();
		e = new Vector2();
		f = new Vector2();
		arms = new Array<Point>();
		branchStarts = new Array<Point>();
		armBranches = new Array<Branch>();
		subBranches = new Array<Branch>();	
	    stateTime = 0;
	    angleRotation = 0;
	    dstX = 0;
	    dstY = 0;
	    bounds = new Rectangle();
	}
	public void generate(float x, float y, int dir, boolean friendly)
	{
		this.dir = dir;
		dstX = x;
		armBranches.clear();
		branchStarts.clear();
		center.set(x,y);
		a.set(center.x, center.y + radius);
		pos.set(x,y);
		setPlate();
		// The plate sits 0 to 6.4 above the centre, so the plate-to-tip distance is 25.6 to 32.
		dstPlateToTip = a.y - plate.y;
		numArmBranches = 3;
		numSubBranches = 2;
	    for (int i = 0; i < numArmBranches;  i++)
	    {
	    	Point bstart = new Point(center.x,plate.y);
	    	// Each branch starts at a random height on the vertical arm between plate and tip.
	    	bstart.y += Math.random()*dstPlateToTip;
	    	branchStarts.add(bstart);
	    }
	    for (int i = 0; i < numArmBranches; i++)
	    {
	    	  Branch armBranch = new Branch(branchStarts.get(i),
	    			           new Point(branchStarts.get(i).x,
	    			                     branchStarts.get(i).y + dstPlateToTip));
	    	  // finish minus start always equals dstPlateToTip, so the lengths are a half, a
	    	  // quarter and a third of it: 28 gives 14, 7 and about 9.3. The switch covers indices
	    	  // 0 to 2, matching numArmBranches.
	    	  switch (i)
	    	  {
	    	  case 0: armBranch.length = (armBranch.finish.y - armBranch.start.y) / 2;
	    	  break;
	    	  case 1: armBranch.length = (armBranch.finish.y - armBranch.start.y) / 4;
	    	  break; 
	    	  case 2: armBranch.length = (armBranch.finish.y - armBranch.start.y) / 3;
	    	  break;
	    	  } 
	    	  // Tilts the branch 60 degrees off the arm toward +x: x grows by 0.866 of the length
	    	  // and y by 0.5.
	    	  armBranch.finish.x = (float) (armBranch.start.x + armBranch.length*Math.sin(angle));
		      armBranch.finish.y = (float) (armBranch.start.y + armBranch.length*Math.cos(angle));
		      armBranches.add(armBranch);
	    }
	    rotationSpeed = (float) Math.random() * 2;
		if (rotationSpeed == 0)rotationSpeed = 2;
		bounds.set(center.x - radius/2, center.y - radius/2, radius, radius);
	}
	public void setPlate()
	{
		plate = new Point(center.x,center.y);
		plate.y += Math.random()*radius*1.0/5;
	}
    public void update(float delta)
    {
    	// At 412 units per second, one frame at 60 fps moves about 6.9 units; y never changes.
    	dstX += 412*delta*dir;
        pos.x = (dstX - center.x);
        rotate(delta);
        bounds.setPosition((center.x+ pos.x) - radius/2, center.y - radius/2);
    }
    public void rotate(float delta)
    {
      	    angleRotation += rotationSpeed * delta;
    }

    public void render(ShapeRenderer shaper)
    {
	// Opens and closes its own Line batch, so the shared renderer must not be mid-batch here; each
	// call draws 6 × (3 × 2 + 1) = 42 lines.
	Gdx.gl.glLineWidth(2);
        shaper.begin(ShapeRenderer.ShapeType.Line);
	shaper.setColor(Color.BLUE);
	for (int i = 0; i < numArms;i++)
	{
		for (Branch b : armBranches)
		{
			// Each template point becomes a distance and an angle from the vertical about the
			// centre, then is re-placed after adding the spin and this arm's i × 60 degree offset.
			float bsR = (float) Math.sqrt(Math.abs( Math.pow(b.start.x-center.x,2)
						   +  Math.pow(b.start.y-center.y,2)));
			float bfR = (float) Math.sqrt(Math.abs( Math.pow(b.finish.x-center.x,2)
					   +  Math.pow(b.finish.y-center.y,2)));
			// branch angles rotated into arm i
			double aS = Math.atan((b.start.x-center.x)/(b.start.y-center.y)) - Math.PI/2 - angle*i;
			double aF = Math.atan((b.finish.x-center.x)/(b.finish.y-center.y)) - Math.PI/2 - angle*i;
			float BSX = center.x - (float) Math.cos(angleRotation+aS)*bsR;
			float BSY = (float) (center.y + (bsR*Math.sin(angleRotation+aS))); 
			float BFX = (float) (center.x - (bfR*Math.cos(angleRotation+aF)));
			float BFY = (float) (center.y + (bfR*Math.sin(angleRotation+aF)));
		    shaper.line(BSX+pos.x, BSY, BFX+pos.x, BFY, Color.WHITE, Color.WHITE);
		    // A second twig of the same length leaves the branch start at the start angle minus 60
		    // degrees.
		    float mx = BSX - b.length * (float) Math.cos(angleRotation+aS-angle);
		    float my = BSY + b.length * (float) Math.sin(angleRotation+aS-angle);
		    shaper.line(BSX+pos.x, BSY, mx+pos.x, my, Color.WHITE, Color.WHITE);
		}
	shaper.setColor(Color.ORANGE);
	// The main spoke of arm i, radius long, aimed by the spin plus i × 60 degrees.
	shaper.line(center.x+pos.x, 
			    center.y, 
                center.x+pos.x + radius*(float)Math.cos((angleRotation+(angle*i))-(Math.PI/2)),
                center.y - radius*(float)Math.sin((angleRotation+(angle*i))-(Math.PI / 2)), 
                Color.CYAN,
                Color.WHITE);
	}
	shaper.end();
	Gdx.gl.glLineWidth(1);
   }

}
