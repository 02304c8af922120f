package com.syvovel.enemyspecialties;

/**
 * used for brainClasses, so that you know what kind of brain an enemy has.
 */
public interface Trainable {

}
