// Stand-in for MPAndroidChart's DataSet: keeps its entries, label, colours and axis side; value
// text styling is accepted and not used (nothing is drawn).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private final List<T> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    protected DataSet(List<T> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
        this.label = label;
        colors.add(0xFF8CC8F0);
    }

    public List<T> getEntries() {
        return entries;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int c : colors) this.colors.add(c);
    }

    @Override
    public int getColor() {
        return colors.get(0);
    }

    /** Colours repeat when there are more entries than colours. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setDrawValues(boolean enabled) {}
    public void setValueTextColor(int color) {}
    public void setValueTextSize(float size) {}
    public void setHighlightEnabled(boolean enabled) {}
}
