// Stand-in for MPAndroidChart's IBarDataSet: the element type of a BarData.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
