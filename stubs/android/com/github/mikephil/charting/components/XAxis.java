// Stand-in for MPAndroidChart's XAxis: an AxisBase; its position is accepted and not used.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {}
}
