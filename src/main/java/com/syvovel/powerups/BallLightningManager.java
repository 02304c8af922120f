/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.syvovel.powerups;

public class BallLightningManager {

}
