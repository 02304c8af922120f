/*
 * Declares an empty class with no fields or methods.
 */
package com.syvovel.menu;

public class MenuPopUp {

}
