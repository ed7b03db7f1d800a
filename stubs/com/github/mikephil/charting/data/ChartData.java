// Stand-in for MPAndroidChart's ChartData: the data sets a chart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T> {
    private final List<T> dataSets;

    @SafeVarargs
    public ChartData(T... dataSets) {
        // Unlike the library, this stub computes no y minimum or maximum from the sets here.
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) count += ((DataSet<?>) set).getEntryCount();
        return count;
    }
}
