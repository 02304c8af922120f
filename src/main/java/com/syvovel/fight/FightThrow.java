/*
 * Declares a class that has no members.
 */
package com.syvovel.fight;

public class FightThrow{}
