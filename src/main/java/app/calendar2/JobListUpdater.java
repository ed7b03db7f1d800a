/*
 * Turns a loaded job list into the status screen's completion statistics. Jobs are split into
 * completed and pending lists, and completed jobs whose end date lies inside the fragment's
 * dateStart to dateEnd window are sorted into seven weekday lists. A Sunday-to-Saturday bar chart
 * of those counts is then drawn, styled by the fragment's color and background theme indexes. The
 * completed and pending lists come in through the constructor, while the weekday lists, range
 * fields, chart and count labels live on the StatusFragment. Each invoke overwrites all of them.
 */
package app.calendar2;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import com.elveBex.todolist.R;

import todolist.model.Job;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.LongRange;

public final class JobListUpdater implements Function1 {
	/**
	 * Shared with whoever built this updater; each invoke empties and refills it, so it holds the
	 * latest split afterwards.
	 */
	public final List completedJobs;
	public final List pendingJobs;
	public final StatusFragment fragment;

	public JobListUpdater(ArrayList completedJobs, ArrayList pendingJobs, StatusFragment fragment) {
		this.completedJobs = completedJobs;
		this.pendingJobs = pendingJobs;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object value) {
		// Any failure leaves invoke through sneakyThrow after the lists below have already been
		// cleared. This includes a ParseException from a malformed dateEnd.
		try {
			// value must be a List of Job; other element types fail on the cast in the loop below.
			List jobs = (List) value;
			List completedJobs = this.completedJobs;
			List pendingJobs = this.pendingJobs;
			StatusFragment fragment = this.fragment;
			// All nine lists are cleared first, so a repeated invoke never double counts, and an
			// empty input leaves every count at zero.
			completedJobs.clear();
			pendingJobs.clear();
			ArrayList sundayJobs = fragment.sundayJobs;
			sundayJobs.clear();
			ArrayList mondayJobs = fragment.mondayJobs;
			mondayJobs.clear();
			ArrayList tuesdayJobs = fragment.tuesdayJobs;
			tuesdayJobs.clear();
			ArrayList wednesdayJobs = fragment.wednesdayJobs;
			wednesdayJobs.clear();
			ArrayList thursdayJobs = fragment.thursdayJobs;
			thursdayJobs.clear();
			ArrayList fridayJobs = fragment.fridayJobs;
			fridayJobs.clear();
			ArrayList saturdayJobs = fragment.saturdayJobs;
			saturdayJobs.clear();

			for (Job job : (List<Job>) jobs) {
				// Only the exact status "done" counts as completed; any other value, null
				// included, makes the job pending.
				if (Intrinsics.areEqual(job.status, "done")) {
					completedJobs.add(job);
					continue;
				}
				pendingJobs.add(job);
			}

			Date dateStart = fragment.dateStart;
			// dateStart and dateEnd must be set on the fragment before invoke runs; the range test
			// below reads these millisecond copies.
			fragment.rangeStartMillis = dateStart.getTime();
			Date dateEnd = fragment.dateEnd;
			fragment.rangeEndMillis = dateEnd.getTime();

			// Sort completed jobs whose end date lies in the range into weekday buckets.
			for (Job job : (List<Job>) completedJobs) {
				String jobDateEnd = job.dateEnd;
				long endTime = 0L;
				Long endDay;
				if (jobDateEnd != null) {
					// Parsing only the date gives local midnight of the end day, so the range test
					// compares that midnight, not the job's actual end time.
					Date parsedDay = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(jobDateEnd);
					endDay = parsedDay != null ? parsedDay.getTime() : 0L;
				} else {
					// A job with no dateEnd gets a null endDay and is never put into a weekday
					// list.
					endDay = null;
				}
				long rangeStart;
				LongRange range = new LongRange(rangeStart = fragment.rangeStartMillis, fragment.rangeEndMillis);
				boolean inRange;
				if (endDay != null) {
					long endDayMillis = endDay;
					// Both ends are inclusive. With rangeStartMillis 1000 and rangeEndMillis 5000,
					// endDay values 1000 and 5000 are in range, and 5001 is not.
					inRange = rangeStart <= endDayMillis && endDayMillis <= range.getLast();
				} else {
					inRange = false;
				}
				if (inRange) {
					String endDate = job.dateEnd;
					String timeEnd;
					String dayName;
					if (endDate != null && (timeEnd = job.timeEnd) != null) {
						// The full timestamp is rebuilt from dateEnd, timeEnd and an appended
						// ":00", so timeEnd is expected as HH:mm. This instant picks the weekday.
						Date dateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
								.parse(endDate + " " + timeEnd + ":00");
						if (dateTime != null) {
							endTime = dateTime.getTime();
						}
						Calendar calendar = Calendar.getInstance();
						calendar.setTimeInMillis(endTime);
						// Calendar.getInstance uses the default time zone, like both formatters,
						// so the weekday is the local one.
						switch (calendar.get(Calendar.DAY_OF_WEEK)) {
							case Calendar.SUNDAY:
								dayName = fragment.getString(R.string.sun);
								break;
							case Calendar.MONDAY:
								dayName = fragment.getString(R.string.mon);
								break;
							case Calendar.TUESDAY:
								dayName = fragment.getString(R.string.tue);
								break;
							case Calendar.WEDNESDAY:
								dayName = fragment.getString(R.string.wed);
								break;
							case Calendar.THURSDAY:
								dayName = fragment.getString(R.string.thu);
								break;
							case Calendar.FRIDAY:
								dayName = fragment.getString(R.string.fri);
								break;
							case Calendar.SATURDAY:
								dayName = fragment.getString(R.string.sat);
								break;
							default:
								dayName = "";
								break;
						}
					} else {
						// Without timeEnd no weekday is derived; the null name matches no label
						// below, so the continue skips the job.
						dayName = null;
					}

					ArrayList dayJobs;
					// The weekday is carried as a localized label and matched back to its list by
					// string comparison, so the seven day-name resources must differ for jobs to
					// land in the right list.
					if (Intrinsics.areEqual(dayName, fragment.getString(R.string.sun))) {
						dayJobs = sundayJobs;
					} else if (Intrinsics.areEqual(dayName, fragment.getString(R.string.mon))) {
						dayJobs = mondayJobs;
					} else if (Intrinsics.areEqual(dayName, fragment.getString(R.string.tue))) {
						dayJobs = tuesdayJobs;
					} else if (Intrinsics.areEqual(dayName, fragment.getString(R.string.wed))) {
						dayJobs = wednesdayJobs;
					} else if (Intrinsics.areEqual(dayName, fragment.getString(R.string.thu))) {
						dayJobs = thursdayJobs;
					} else if (Intrinsics.areEqual(dayName, fragment.getString(R.string.fri))) {
						dayJobs = fridayJobs;
					} else {
						if (!Intrinsics.areEqual(dayName, fragment.getString(R.string.sat))) {
							continue;
						}
						dayJobs = saturdayJobs;
					}
					dayJobs.add(job);
				}
			}

			ArrayList entries = new ArrayList<>();
			ArrayList dayLabels = CollectionsKt.arrayListOf(new String[]{fragment.getString(R.string.sun), fragment.getString(R.string.mon),
					fragment.getString(R.string.tue), fragment.getString(R.string.wed), fragment.getString(R.string.thu),
					fragment.getString(R.string.fri), fragment.getString(R.string.sat)});
			// The x positions 0 to 6 follow the same Sunday-first order as dayLabels, which
			// IndexAxisValueFormatter later uses to label each index.
			entries.add(new BarEntry(0.0F, sundayJobs.size()));
			entries.add(new BarEntry(1.0F, mondayJobs.size()));
			entries.add(new BarEntry(2.0F, tuesdayJobs.size()));
			entries.add(new BarEntry(3.0F, wednesdayJobs.size()));
			entries.add(new BarEntry(4.0F, thursdayJobs.size()));
			entries.add(new BarEntry(5.0F, fridayJobs.size()));
			entries.add(new BarEntry(6.0F, saturdayJobs.size()));
			// This first data set is shown only until barData replaces it at the second setData.
			// The touch, zoom, legend and description switches are set on the chart itself, so
			// they stay in effect.
			BarDataSet placeholderSet = new BarDataSet(entries, null);
			placeholderSet.setValueTextSize(14.0F);
			placeholderSet.setColor(Color.BLUE);
			BarData placeholderData = new BarData(placeholderSet);

			// Animate the bars growing upwards.
			// The animation starts before the chart data is set. It drives phaseY from 0 to 1 over
			// 1500 ms.
			fragment.barChartCompletion.animateY(1500);

			fragment.barChartCompletion.setData(placeholderData);
			fragment.barChartCompletion.setTouchEnabled(false);
			int colorThemeIndex = fragment.colorThemeIndex;
			fragment.barChartCompletion.setPinchZoom(false);
			fragment.barChartCompletion.setScaleEnabled(false);
			fragment.barChartCompletion.setDoubleTapToZoomEnabled(false);
			fragment.barChartCompletion.getLegend().setEnabled(false);
			fragment.barChartCompletion.getDescription().setEnabled(false);
			for (IBarDataSet chartDataSet : fragment.barChartCompletion.getData().getDataSets()) {
				chartDataSet.setDrawValues(false);
			}
			XAxis xAxis = fragment.barChartCompletion.getXAxis();
			xAxis.setTextSize(12.0F);

			BarDataSet dataSet = new BarDataSet(entries, "Data Set");
			Context context;
			// Theme indexes 1 to 6 pick the bar color; any other index keeps the BarDataSet's
			// default color.
			switch (colorThemeIndex) {
				case 1:
				case 2:
					dataSet.setColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimaryDarkBlue));
					break;
				case 3:
					context = fragment.requireContext();
					dataSet.setColor(ContextCompat.getColor(context, R.color.themeBlueDark1));
					break;
				case 4:
					context = fragment.requireContext();
					dataSet.setColor(ContextCompat.getColor(context, R.color.themeYellowDark));
					break;
				case 5:
					context = fragment.requireContext();
					dataSet.setColor(ContextCompat.getColor(context, R.color.themeRed));
					break;
				case 6:
					context = fragment.requireContext();
					dataSet.setColor(ContextCompat.getColor(context, R.color.themePinkDark));
					break;
				default:
					break;
			}

			Context backgroundContext;
			// This switch runs after the theme switch, so a matching background overrides it. For
			// example, colorThemeIndex 5 with ic_backgroud_h17 ends with colorNewPurpleCategory.
			switch (fragment.imageThemeIndex) {
				case R.drawable.ic_backgroud_h11:
				case R.drawable.ic_backgroud_h5:
					backgroundContext = fragment.requireContext();
					dataSet.setColor(ContextCompat.getColor(backgroundContext, R.color.themeGreenDark4));
					break;
				case R.drawable.ic_backgroud_h17:
					backgroundContext = fragment.requireContext();
					dataSet.setColor(ContextCompat.getColor(backgroundContext, R.color.colorNewPurpleCategory));
					break;
				case R.drawable.ic_backgroud_h2:
					backgroundContext = fragment.requireContext();
					dataSet.setColor(ContextCompat.getColor(backgroundContext, R.color.colorPrimaryDarkBlue));
					break;
				case R.drawable.ic_background_h8:
				case R.drawable.ic_new_background_1:
					backgroundContext = fragment.requireContext();
					dataSet.setColor(ContextCompat.getColor(backgroundContext, R.color.colorPurpleCategoryChecked));
					break;
				default:
					break;
			}

			BarData barData = new BarData(dataSet);
			// Bar width is in x-axis units, so each bar fills 0.3 of the one-unit step between
			// days.
			barData.setBarWidth(0.3F);
			// Replacing the data drops the first set, so from here on only dataSet is drawn.
			fragment.barChartCompletion.setData(barData);
			dataSet.setDrawValues(false);

			YAxis axisLeft = fragment.barChartCompletion.getAxisLeft();
			axisLeft.setAxisMinimum(0.0F);
			// The axis range is kept equal to |maximum − minimum|; it is recomputed once the maximum changes below.
			fragment.barChartCompletion.getXAxis().setValueFormatter(new IndexAxisValueFormatter(dayLabels));
			XAxis xAxisGranularity = fragment.barChartCompletion.getXAxis();
			// Granularity 1 keeps x labels on whole indexes, so each label sits under one bar.
			xAxisGranularity.setGranularity(1.0F);
			fragment.barChartCompletion.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
			fragment.barChartCompletion.getXAxis().setGranularityEnabled(true);
			fragment.barChartCompletion.getXAxis().setDrawGridLines(false);
			YAxis axisLeftGranularity = fragment.barChartCompletion.getAxisLeft();
			// The y axis labels step by 2.
			axisLeftGranularity.setGranularity(2.0F);
			fragment.barChartCompletion.getAxisLeft().setDrawGridLines(true);
			fragment.barChartCompletion.getAxisRight().setEnabled(false);

			// Find the tallest bar.
			Iterator iterator = entries.iterator();
			Object highest;
			if (!iterator.hasNext()) {
				highest = null;
			} else {
				highest = iterator.next();
				if (iterator.hasNext()) {
					float highestY = ((BarEntry) highest).getY();
					do {
						Object next = iterator.next();
						float nextY = ((BarEntry) next).getY();
						if (Float.compare(highestY, nextY) < 0) {
							highest = next;
							highestY = nextY;
						}
					} while (iterator.hasNext());
				}
			}
			Entry highestEntry = (BarEntry) highest;
			// Keep the y-axis at least 8 high and two above the tallest bar.
			float max = Math.max(8.0F, (highestEntry != null ? highestEntry.getY() : 0.0F) + 2);
			YAxis axisLeftMax = fragment.barChartCompletion.getAxisLeft();
			axisLeftMax.setAxisMaximum(max);
			// With the minimum at 0, the range equals the new maximum, e.g. 12.
			fragment.barChartCompletion.invalidate();

			// These labels count all loaded jobs, not only those inside the date range.
			fragment.tvNumberJobCompleted.setText(String.valueOf(completedJobs.size()));
			fragment.tvNumberJobPending.setText(String.valueOf(pendingJobs.size()));
			return Unit.INSTANCE;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked parse errors without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable propagates unchanged. The
		// RuntimeException return type only lets the caller write throw.
		throw (T) thrown;
	}
}
