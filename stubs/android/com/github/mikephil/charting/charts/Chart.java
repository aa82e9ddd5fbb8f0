// Stand-in for MPAndroidChart's Chart base view: keeps the data, description, legend, listener and
// highlight the app gives it and hands them back; draws nothing beyond the view's background.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener listener;
    private Highlight[] highlighted;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        legend.setEntries(legendEntries());
    }

    public T getData() {
        return data;
    }

    public void clear() {
        data = null;
        highlighted = null;
        legend.setEntries(legendEntries());
        invalidate();
    }

    /** Data sets or entries may have changed after setData: the legend is taken from them again. */
    public void notifyDataSetChanged() {
        legend.setEntries(legendEntries());
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    /**
     * What a tap does: selects the entry of data set dataSetIndex nearest to x, records it as the
     * highlight and tells the listener; with no such entry the highlight is cleared.
     */
    public void highlightValue(float x, int dataSetIndex) {
        Entry e = null;
        if (data != null && dataSetIndex >= 0 && dataSetIndex < data.getDataSetCount()) {
            e = entryForX(data.getDataSetByIndex(dataSetIndex), x);
        }
        if (e == null) {
            highlighted = null;
            if (listener != null) listener.onNothingSelected();
            return;
        }
        Highlight h = new Highlight(e.getX(), e.getY(), dataSetIndex);
        highlighted = new Highlight[]{h};
        if (listener != null) listener.onValueSelected(e, h);
    }

    protected Entry entryForX(IDataSet<?> set, float x) {
        Entry best = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) best = e;
        }
        return best;
    }

    /** One legend entry per data set: its label and colour. */
    protected List<LegendEntry> legendEntries() {
        List<LegendEntry> list = new ArrayList<>();
        for (int i = 0; data != null && i < data.getDataSetCount(); i++) {
            IDataSet<?> set = data.getDataSetByIndex(i);
            list.add(new LegendEntry(set.getLabel(), set.getColor()));
        }
        return list;
    }

    public void animateX(int durationMillis) {} // nothing is drawn, so there is nothing to animate

    public void setExtraOffsets(float left, float top, float right, float bottom) {} // layout of the drawing only
}
