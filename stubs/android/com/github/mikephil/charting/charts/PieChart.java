// Stand-in for MPAndroidChart's PieChart: keeps its PieData and legend (one legend entry per
// slice); draws nothing, so label and hole styling is accepted and not used.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slices have no x position: x is the slice's index. */
    @Override
    protected Entry entryForX(IDataSet<?> set, float x) {
        int i = (int) x;
        return i >= 0 && i < set.getEntryCount() ? set.getEntryForIndex(i) : null;
    }

    @Override
    protected List<LegendEntry> legendEntries() {
        List<LegendEntry> list = new ArrayList<>();
        PieDataSet set = getData() == null ? null : getData().getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            list.add(new LegendEntry(set.getEntryForIndex(i).getLabel(), set.getColor(i)));
        }
        return list;
    }

    public void setDrawEntryLabels(boolean enabled) {}
    public void setDrawMarkers(boolean enabled) {}
    public void setEntryLabelTextSize(float size) {}
    public void setEntryLabelColor(int color) {}
    public void setHoleRadius(float percent) {}
    public void setHoleColor(int color) {}
}
