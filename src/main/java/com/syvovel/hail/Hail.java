/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.syvovel.hail;

public class Hail {

}
