// Stand-in for MPAndroidChart's IBarDataSet: what BarData.getDataSets() hands out.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
    void setDrawValues(boolean enabled);
}
