package com.lanvelia.chenfu.model;

/**
 * One bar of ChartHistogramView: its value, colour (an R.color id), label and whether the value is
 * written above the bar.
 */
public class ChartHistogramItem {
    public int value;
    public int color;
    public String label;
    public boolean showValue;

    public ChartHistogramItem(int value, int color, String label, boolean showValue) {
        this.value = value;
        this.color = color;
        this.label = label;
        this.showValue = showValue;
    }
}
