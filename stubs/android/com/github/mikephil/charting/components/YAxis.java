// Stand-in for MPAndroidChart's YAxis: an AxisBase, and the side a data set is plotted against.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public void setAxisMaxLabels(int count) {}
}
