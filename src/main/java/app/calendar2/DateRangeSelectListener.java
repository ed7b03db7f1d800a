/*
 * Rebuilds the status screen's category pie chart when a date-range option is picked from a
 * spinner. The chosen label is read from the fragment's dayFilterOptions and compared with
 * localized string resources. A label that matches none of the three resources changes nothing.
 * The 7-day and 30-day branches compute a cutoff in milliseconds and pass it to
 * refreshPieChartForRange and then addPieSlicesInRange. The all-time branch empties the chart and
 * its entry list, then regroups every job. Every branch ends with updateChartVisibility.
 */
package app.calendar2;

import android.view.View;
import android.widget.AdapterView;

import com.github.mikephil.charting.charts.PieChart;
import com.elveBex.todolist.R;

import java.util.Calendar;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public final class DateRangeSelectListener implements AdapterView.OnItemSelectedListener {
	public final StatusFragment fragment;

	public DateRangeSelectListener(StatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		StatusFragment fragment = this.fragment;
		// position indexes dayFilterOptions directly, so the spinner's items must be in the same
		// order as that list.
		String option = (String) fragment.dayFilterOptions.get(position);
		if (Intrinsics.areEqual(option, fragment.getString(R.string.in_7_days))) {
			// The cutoff comes from getDateOffsetByDays(-7), and the same instant is passed to
			// both range calls so the cleared chart and the added slices agree.
			long time = fragment.getDateOffsetByDays(-7).getTime();
			fragment.refreshPieChartForRange(time);
			fragment.addPieSlicesInRange(time);
			fragment.updateChartVisibility();
		} else if (Intrinsics.areEqual(option, fragment.getString(R.string.all))) {
			// Clear the pie chart before regrouping all jobs.
			PieChart pieChart = fragment.pieChartCategory;
			pieChart.clear();
			pieChart.invalidate();
			// pieEntries is emptied along with the chart, so groupDoingJobsByCategory starts from
			// no slices and earlier ranges leave nothing behind.
			fragment.pieEntries.clear();
			fragment.groupDoingJobsByCategory();
			fragment.updateChartVisibility();
		} else if (Intrinsics.areEqual(option, fragment.getString(R.string.in_30_days))) {
			Calendar calendar = Calendar.getInstance();
			// This goes back one calendar month (28 to 31 days), not
			// exactly 30 days.
			calendar.add(Calendar.MONTH, -1);
			long time = calendar.getTime().getTime();
			fragment.refreshPieChartForRange(time);
			fragment.addPieSlicesInRange(time);
			fragment.updateChartVisibility();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		throw new NotImplementedError("An operation is not implemented: Not yet implemented");
	}
}
