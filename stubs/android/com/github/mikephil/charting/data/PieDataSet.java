// Stand-in for MPAndroidChart's PieDataSet: a DataSet of slices; value-line styling is accepted
// and not used (nothing is drawn).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition { OUTSIDE_SLICE }

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setValueLinePart1Length(float length) {}
    public void setValueLinePart2Length(float length) {}
    public void setValueLineWidth(float width) {}
    public void setValueLinePart1OffsetPercentage(float percent) {}
    public void setUsingSliceColorAsValueLineColor(boolean enabled) {}
    public void setYValuePosition(ValuePosition position) {}
}
