package com.lanvelia.chenfu.model;

import java.util.List;

/**
 * One series of ChartLineView: its values, colour (an R.color id), legend label, and whether the
 * points are marked and their values written.
 */
public class ChartLineItem {
    public List<Integer> values;
    public int color;
    public String label;
    public boolean showPoint;
    public boolean showValue;

    public ChartLineItem(List<Integer> values, int color, String label, boolean showPoint, boolean showValue) {
        this.values = values;
        this.color = color;
        this.label = label;
        this.showPoint = showPoint;
        this.showValue = showValue;
    }
}
