// Stand-in for MPAndroidChart's ILineDataSet: the element type of a LineData.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
