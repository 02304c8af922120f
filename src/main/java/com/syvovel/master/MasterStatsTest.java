/*
 * Declares an empty public class with no fields or methods.
 */
package com.syvovel.master;

public class MasterStatsTest {
}
