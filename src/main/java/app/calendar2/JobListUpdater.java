package app.calendar2;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;

import com.elveBex.todolist.R;

import todolist.model.Job;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Rebuilds the status screen from a job list. It splits jobs into done and not done, counts
 * completed jobs per weekday inside the fragment's date range, redraws the bar chart and updates
 * both counters. It empties its own two lists and the fragment's seven weekday lists before
 * refilling them.
 */
public final class JobListUpdater implements g9.l_2 {
	public final List completedJobs;
	public final List pendingJobs;
	public final StatusFragment fragment;

	public JobListUpdater(ArrayList completedJobs, ArrayList pendingJobs, StatusFragment fragment) {
		this.completedJobs = completedJobs;
		this.pendingJobs = pendingJobs;
		this.fragment = fragment;
	}

	@Override
	public final Object k(Object value) {
		// Any failure leaves k through sneakyThrow after the lists below have already been
		// cleared. This includes a ParseException from a malformed dateEnd.
		try {
			List jobs = (List) value;
			List completedJobs = this.completedJobs;
			List pendingJobs = this.pendingJobs;
			StatusFragment fragment = this.fragment;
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
				// Only a status equal to "done" counts as completed; every other job goes to
				// pendingJobs.
				if (h9.i_2.a(job.status, "done")) {
					completedJobs.add(job);
					continue;
				}
				pendingJobs.add(job);
			}

			Date dateStart = fragment.dateStart;
			fragment.rangeStartMillis = dateStart.getTime();
			Date dateEnd = fragment.dateEnd;
			fragment.rangeEndMillis = dateEnd.getTime();

			// Sort completed jobs whose end date lies in the range into weekday buckets.
			for (Job job : (List<Job>) completedJobs) {
				String jobDateEnd = job.dateEnd;
				long endTime = 0L;
				Long endDay;
				// A null dateEnd puts the job outside the range. It is still counted as completed
				// but appears in no weekday bar.
				if (jobDateEnd != null) {
					// The date alone parses to midnight of that day in the default time zone, so
					// the range check compares whole days, not end times.
					Date parsedDay = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(jobDateEnd);
					endDay = parsedDay != null ? parsedDay.getTime() : 0L;
				} else {
					endDay = null;
				}
				long rangeStart;
				l9.d_2 range = new l9.f_2(rangeStart = fragment.rangeStartMillis, fragment.rangeEndMillis);
				boolean inRange;
				if (endDay != null) {
					long endDayMillis = endDay;
					// Both bounds are inclusive.
					inRange = rangeStart <= endDayMillis && endDayMillis <= range.s;
				} else {
					inRange = false;
				}
				if (inRange) {
					String endDate = job.dateEnd;
					String timeEnd;
					String dayName;
					// A job in range without timeEnd gets a null day name, matches none of the
					// buckets below and is skipped.
					if (endDate != null && (timeEnd = job.timeEnd) != null) {
						// timeEnd is expected as "HH:mm"; ":00" is appended to fill the seconds
						// field, e.g. "17:45" becomes "17:45:00".
						Date dateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
								.parse(endDate + " " + timeEnd + ":00");
						if (dateTime != null) {
							endTime = dateTime.getTime();
						}
						Calendar calendar = Calendar.getInstance();
						calendar.setTimeInMillis(endTime);
						switch (calendar.get(Calendar.DAY_OF_WEEK)) {
							case Calendar.SUNDAY:
								dayName = fragment.s(R.string.sun);
								break;
							case Calendar.MONDAY:
								dayName = fragment.s(R.string.mon);
								break;
							case Calendar.TUESDAY:
								dayName = fragment.s(R.string.tue);
								break;
							case Calendar.WEDNESDAY:
								dayName = fragment.s(R.string.wed);
								break;
							case Calendar.THURSDAY:
								dayName = fragment.s(R.string.thu);
								break;
							case Calendar.FRIDAY:
								dayName = fragment.s(R.string.fri);
								break;
							case Calendar.SATURDAY:
								dayName = fragment.s(R.string.sat);
								break;
							default:
								dayName = "";
								break;
						}
					} else {
						dayName = null;
					}

					ArrayList dayJobs;
					// The weekday is turned into a label and then matched back against the same
					// labels. Both chains must therefore use the same string resources.
					if (h9.i_2.a(dayName, fragment.s(R.string.sun))) {
						dayJobs = sundayJobs;
					} else if (h9.i_2.a(dayName, fragment.s(R.string.mon))) {
						dayJobs = mondayJobs;
					} else if (h9.i_2.a(dayName, fragment.s(R.string.tue))) {
						dayJobs = tuesdayJobs;
					} else if (h9.i_2.a(dayName, fragment.s(R.string.wed))) {
						dayJobs = wednesdayJobs;
					} else if (h9.i_2.a(dayName, fragment.s(R.string.thu))) {
						dayJobs = thursdayJobs;
					} else if (h9.i_2.a(dayName, fragment.s(R.string.fri))) {
						dayJobs = fridayJobs;
					} else {
						if (!h9.i_2.a(dayName, fragment.s(R.string.sat))) {
							continue;
						}
						dayJobs = saturdayJobs;
					}
					dayJobs.add(job);
				}
			}

			ArrayList entries = new ArrayList<>();
			ArrayList dayLabels = n6.b_2.E(new String[]{fragment.s(R.string.sun), fragment.s(R.string.mon),
					fragment.s(R.string.tue), fragment.s(R.string.wed), fragment.s(R.string.thu),
					fragment.s(R.string.fri), fragment.s(R.string.sat)});
			// x values 0 to 6 follow the Sunday-first order of dayLabels, which the x-axis
			// formatter uses for its labels.
			entries.add(new h3.c_2(0.0F, sundayJobs.size()));
			entries.add(new h3.c_2(1.0F, mondayJobs.size()));
			entries.add(new h3.c_2(2.0F, tuesdayJobs.size()));
			entries.add(new h3.c_2(3.0F, wednesdayJobs.size()));
			entries.add(new h3.c_2(4.0F, thursdayJobs.size()));
			entries.add(new h3.c_2(5.0F, fridayJobs.size()));
			entries.add(new h3.c_2(6.0F, saturdayJobs.size()));
			h3.b_2 placeholderSet = new h3.b_2(null, entries);
			placeholderSet.m = o3.g_2.c(14.0F);
			placeholderSet.t0(-16776961);
			h3.a_2 placeholderData = new h3.a_2(placeholderSet);

			// Animate the bars growing upwards.
			d3.a_2 chartAnimator = fragment.barChartCompletion.J;
			TimeInterpolator easing = d3.b_2.a;
			// The animation starts before the chart data is set. It drives phaseY from 0 to 1 over
			// 1500 ms.
			ObjectAnimator animator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", new float[]{0.0F, 1.0F});
			animator.setInterpolator(easing);
			animator.setDuration(1500);
			animator.addUpdateListener(chartAnimator.a);
			animator.start();

			fragment.barChartCompletion.setData(placeholderData);
			fragment.barChartCompletion.setTouchEnabled(false);
			int colorThemeIndex = fragment.colorThemeIndex;
			fragment.barChartCompletion.setPinchZoom(false);
			fragment.barChartCompletion.setScaleEnabled(false);
			fragment.barChartCompletion.setDoubleTapToZoomEnabled(false);
			fragment.barChartCompletion.getLegend().a = false;
			fragment.barChartCompletion.getDescription().a = false;
			for (l3.d_2 chartDataSet : (ArrayList<l3.d_2>) ((h3.a_2) fragment.barChartCompletion.getData()).i) {
				chartDataSet.i();
			}
			g3.b_2 xAxis = fragment.barChartCompletion.getXAxis();
			xAxis.d = o3.g_2.c(12.0F);

			h3.b_2 dataSet = new h3.b_2("Data Set", entries);
			Context context;
			// Index 0 and values above 6 leave the data set's default colour.
			switch (colorThemeIndex) {
				case 1:
				case 2:
					dataSet.t0(c0.a_2.b_2.a(fragment.Q(), R.color.colorPrimaryDarkBlue));
					break;
				case 3:
					context = fragment.Q();
					dataSet.t0(c0.a_2.b_2.a(context, R.color.themeBlueDark1));
					break;
				case 4:
					context = fragment.Q();
					dataSet.t0(c0.a_2.b_2.a(context, R.color.themeYellowDark));
					break;
				case 5:
					context = fragment.Q();
					dataSet.t0(c0.a_2.b_2.a(context, R.color.themeRed));
					break;
				case 6:
					context = fragment.Q();
					dataSet.t0(c0.a_2.b_2.a(context, R.color.themePinkDark));
					break;
				default:
					break;
			}

			Context backgroundContext;
			// This switch runs after the colour-theme one, so a matching background overrides the
			// colour chosen there.
			switch (fragment.imageThemeIndex) {
				case R.drawable.ic_backgroud_h11:
				case R.drawable.ic_backgroud_h5:
					backgroundContext = fragment.Q();
					dataSet.t0(c0.a_2.b_2.a(backgroundContext, R.color.themeGreenDark4));
					break;
				case R.drawable.ic_backgroud_h17:
					backgroundContext = fragment.Q();
					dataSet.t0(c0.a_2.b_2.a(backgroundContext, R.color.colorNewPurpleCategory));
					break;
				case R.drawable.ic_backgroud_h2:
					backgroundContext = fragment.Q();
					dataSet.t0(c0.a_2.b_2.a(backgroundContext, R.color.colorPrimaryDarkBlue));
					break;
				case R.drawable.ic_background_h8:
				case R.drawable.ic_new_background_1:
					backgroundContext = fragment.Q();
					dataSet.t0(c0.a_2.b_2.a(backgroundContext, R.color.colorPurpleCategoryChecked));
					break;
				default:
					break;
			}

			h3.a_2 barData = new h3.a_2(dataSet);
			barData.j = 0.3F;
			fragment.barChartCompletion.setData(barData);
			dataSet.j = false;

			g3.a_2 axisLeft = fragment.barChartCompletion.getAxisLeft();
			axisLeft.x = true;
			axisLeft.A = 0.0F;
			// B is kept equal to |z − A|; it is recomputed once z changes below.
			axisLeft.B = Math.abs(axisLeft.z - 0.0F);
			fragment.barChartCompletion.getXAxis().f = new i3.c_2(dayLabels);
			g3.a_2 xAxisGranularity = fragment.barChartCompletion.getXAxis();
			xAxisGranularity.o = 1.0F;
			xAxisGranularity.p = true;
			fragment.barChartCompletion.getXAxis().E = 2;
			fragment.barChartCompletion.getXAxis().p = true;
			fragment.barChartCompletion.getXAxis().q = false;
			g3.a_2 axisLeftGranularity = fragment.barChartCompletion.getAxisLeft();
			axisLeftGranularity.o = 2.0F;
			axisLeftGranularity.p = true;
			fragment.barChartCompletion.getAxisLeft().q = true;
			fragment.barChartCompletion.getAxisRight().a = false;

			// Find the tallest bar.
			Iterator iterator = entries.iterator();
			Object highest;
			if (!iterator.hasNext()) {
				highest = null;
			} else {
				highest = iterator.next();
				if (iterator.hasNext()) {
					float highestY = ((h3.c_2) highest).r;
					do {
						Object next = iterator.next();
						float nextY = ((h3.c_2) next).r;
						// The strict comparison keeps the first of equally tall bars.
						if (Float.compare(highestY, nextY) < 0) {
							highest = next;
							highestY = nextY;
						}
					} while (iterator.hasNext());
				}
			}
			h3.f_2 highestEntry = (h3.c_2) highest;
			// Keep the y-axis at least 8 high and two above the tallest bar.
			float max = Math.max(8.0F, (highestEntry != null ? highestEntry.r : 0.0F) + 2);
			g3.a_2 axisLeftMax = fragment.barChartCompletion.getAxisLeft();
			axisLeftMax.y = true;
			axisLeftMax.z = max;
			// With A at 0, B equals the new z, e.g. 12.
			axisLeftMax.B = Math.abs(max - axisLeftMax.A);
			fragment.barChartCompletion.invalidate();

			// The counters cover all completed and pending jobs, not only those inside the date
			// range.
			fragment.tvNumberJobCompleted.setText(String.valueOf(completedJobs.size()));
			fragment.tvNumberJobPending.setText(String.valueOf(pendingJobs.size()));
			return x8.i_2.a;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked parse errors without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Never returns normally. The RuntimeException return type only lets callers write "throw
		// sneakyThrow(...)".
		throw (T) thrown;
	}
}
