/*
 * Counts seconds up from zero or down from a limit, clamped at zero, and splits the total into
 * whole minutes and leftover seconds.
 */
package com.syvovel.progress;

public class StopWatch {
	
	public float time, limit;
	public boolean timeStop, win;
	public int dir, min;
	public float sec;//seconds within the current minute
	
	public StopWatch(int limit, int dir){
		win = false;
		timeStop = false;
		if(dir>0){
			time = 0; 
			this.limit = (float)limit;	
		}else{
			time = limit;
			this.limit = 0;
		}
		this.dir = dir;
	}
	
	public void update(float fracDt){
		
		
		if(!win && !timeStop){
			time += dir*fracDt;
		}
		
		// The clamp makes a countdown stop at exactly 0, the value ProgressTracker tests for.
		if(time<0){
			time = 0;
		}
		
		format();
	}
	
	public void format(){
		min = (int)(time/60);
		sec = time - min*60;
	}
	
	public void addTime(float increase){
		time += increase;
	}
}
