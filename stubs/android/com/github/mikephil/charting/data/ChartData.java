// Stand-in for MPAndroidChart's ChartData: holds the data sets and computes entry count and x range
// from their entries.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> dataSets;

    protected ChartData(List<T> dataSets) {
        this.dataSets = dataSets != null ? dataSets : new ArrayList<>();
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public void addDataSet(T set) {
        dataSets.add(set);
    }

    public int getEntryCount() {
        int n = 0;
        for (T set : dataSets) n += set.getEntryCount();
        return n;
    }

    /** Smallest x over all entries; 0 when there are none. */
    public float getXMin() {
        return xBound(true);
    }

    /** Largest x over all entries; 0 when there are none. */
    public float getXMax() {
        return xBound(false);
    }

    private float xBound(boolean min) {
        Float bound = null;
        for (T set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = set.getEntryForIndex(i).getX();
                if (bound == null || (min ? x < bound : x > bound)) bound = x;
            }
        }
        return bound != null ? bound : 0f;
    }

    public void setDrawValues(boolean enabled) {} // value labels are not drawn
}
