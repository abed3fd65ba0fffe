/*
 * Supplies the indicator colour that TabStrip draws under the tab at a position.
 */
package com.galbevia.zikzak.utils;

public interface TabColorizer {

	int getIndicatorColor(int position);

}
