// Stand-in for MPAndroidChart's LineDataSet: a DataSet of line points; line, circle, fill and
// highlight styling is accepted and not used (nothing is drawn).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { CUBIC_BEZIER }

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {}
    public void setLineWidth(float width) {}
    public void setCircleRadius(float radius) {}
    public void setCircleColor(int color) {}
    public void setCircleHoleColor(int color) {}
    public void setCircleHoleRadius(float radius) {}
    public void setDrawCircles(boolean enabled) {}
    public void setDrawCircleHole(boolean enabled) {}
    public void setDrawFilled(boolean enabled) {}
    public void setFillColor(int color) {}
    public void setHighLightColor(int color) {}
    public void setDrawHorizontalHighlightIndicator(boolean enabled) {}
    public void setDrawVerticalHighlightIndicator(boolean enabled) {}
}
