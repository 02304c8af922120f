/*
 * Declares a class with no fields or methods.
 */
package com.syvovel.enemyabilities;

public class IcicleRain {

}
