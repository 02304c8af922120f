package com.syvovel.enemyabilities;

/**
 * Has no fields or behaviour.
 */
public class BubbleBlower {

}
