/*
 * Declares an empty class with no fields or methods.
 */
package com.syvovel.hero;

public class HeroInputProcessor {

}
