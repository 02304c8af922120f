/*
 * Holds a single TableTop reference named selections, with no behaviour.
 */
package com.syvovel.menu;

import com.syvovel.inputs.TableTop;

public class MenuMain {

	public TableTop selections;
	
}
