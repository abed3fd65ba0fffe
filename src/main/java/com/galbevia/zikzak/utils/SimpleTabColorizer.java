/*
 * Returns indicator colours in a cycle; with two colours, position 3 gets colors[1].
 */
package com.galbevia.zikzak.utils;

class SimpleTabColorizer implements TabColorizer {

    private int[] colors;

    @Override
    public final int getIndicatorColor(int position) {
        return colors[position % colors.length];
    }

    void setIndicatorColors(int... colors) {
        this.colors = colors;
    }

}
