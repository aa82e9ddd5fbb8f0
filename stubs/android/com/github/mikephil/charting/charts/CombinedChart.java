// Stand-in for MPAndroidChart's CombinedChart: keeps its CombinedData (bars and lines), axes and
// legend; draws nothing, so draw order and value placement are accepted and not used.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    public enum DrawOrder { BAR, LINE }

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawOrder(DrawOrder[] order) {}
    public void setDrawValueAboveBar(boolean enabled) {}
}
