/*
 * Declares an empty class with no fields or methods.
 */
package com.syvovel.effects;

public class TargetCircle {

}
