// Stand-in for MPAndroidChart's IDataSet (3.0.x API): what a chart reads from and sets on any data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    /** Colours are reused in order when there are more entries than colours. */
    int getColor(int index);

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    void setValueTextColor(int color);

    int getValueTextColor();

    void setValueTextSize(float sizeDp);

    float getValueTextSize();

    void setValueFormatter(IValueFormatter formatter);

    IValueFormatter getValueFormatter();
}
