package com.syvovel.hero;

//Marker for things that need to update. Timers, Managers, etc
public interface Updateable {

    //update requires dt
    void update(float dt);


}
