/*
 * Shows a month or week calendar and, below it, the jobs due on the selected day, styled from two
 * stored theme values. onCreateView registers a local broadcast receiver, looks up the views,
 * applies the color and image themes, sizes the calendar for its current mode and builds the
 * activity-scoped view models and the job adapter. onViewCreated then reads device calendar events
 * for the visible month when sync is on, observes the job list and wires date selection.
 * updateJobsInDay merges calendar events with jobs into listJobsInDay, one entry per end-date
 * string, while holding that list's lock. onDateSelected and updateJobListForDay look a day up
 * there to fill the adapter or show the empty placeholder; keys are built from the same format
 * resource, so a lookup only hits when job.dateEnd has exactly that text.
 */
package app.calendar2;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.JobAdapter2;
import app.calendar.EventReader;
import app.calendar.ResultHandler;
import app.category.dao.CategoryDao;
import app.category.dao.CategoryRepositoryImpl;
import app.category.dao.JobRepositoryImpl;
import app.category.dao.RecordDao;
import app.ui.ActionClickListener;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.service.ListWidgetBroadcastReceiver;
import com.elveBex.todolist.utlis.MyApplication;
import todolist.model.Job;
import todolist.model.JobsInDay;
import todolist.viewmodel.CategoryViewModel;
import todolist.viewmodel.CategoryViewModelFactory;
import todolist.viewmodel.JobViewModel;
import todolist.viewmodel.JobViewModelFactory;
import todolist.viewmodel.TextFieldsViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CalendarFragment extends Fragment {

    public TextView tvNoCalendar;
    public SharedPreferences sharedPreferences;
    public ImageView img_NoCalendar;
    public CalendarDay today;
    public LinearLayout linearCalendar, linearLineCalendar, vectorCalendarLayout;
    public RecyclerView recycler_jobDay;
    public JobAdapter2 adapter;
    public ArrayList<Job> arrayJob;
    public JobViewModel jobViewModel;

    public CategoryViewModel categoryViewModel;

    public MaterialCalendarView calendarView;
    public ImageView imgUpCalendarView;
    public ImageView icAddCalendar;

    public ImageView imgDownCalendarView;
    public boolean calendarSyncEnabled;
    public DayViewDecorator dateHolder;
    public static final int DEFAULT_THEME;
    /**
     * Calendar events for the visible range, read by EventReader when sync is on and empty
     * otherwise; updateJobsInDay places these ahead of the passed jobs.
     */
    public List<Job> listCalendar;
    /**
     * Scratch list that updateJobsInDay clears and refills with listCalendar plus the given jobs
     * on every call.
     */
    public ArrayList listJob;
    public ArrayList listJobNew;
    public String currentDateText = "";
    /**
     * One entry per distinct dateEnd string. The synchronized wrapper locks single calls;
     * updateJobsInDay also holds the list's monitor across the whole rebuild.
     */
    public final List<JobsInDay> listJobsInDay = Collections.synchronizedList(new ArrayList<>());
    public final ArrayList pendingJobs = new ArrayList<>();

    /**
     * A single instance for the fragment's life, so the register in onCreateView and the
     * unregister in onDestroyView act on the same object.
     */
    public final ListWidgetBroadcastReceiver broadcastReceiver = new ListWidgetBroadcastReceiver();

    static {
        DEFAULT_THEME = 0;
    }

    // Rebuilds the per-day grouping from the calendar events and the given jobs
    public static final void updateJobsInDay(CalendarFragment fragment, List jobs) {
        // Locking the list itself uses the same monitor as the synchronized wrapper, so other
        // calls through the wrapper wait until the rebuild ends.
        synchronized (fragment.listJobsInDay) {
            fragment.listJobsInDay.clear();
            // Events are added before jobs, so within a day calendar events come ahead of jobs.
            fragment.listJob.clear();
            fragment.listJob.addAll(fragment.listCalendar);
            fragment.listJob.addAll(jobs);
            for (Job job : (ArrayList<Job>) fragment.listJob) {
                boolean dayExists = false;
                for (JobsInDay jobsInDay : fragment.listJobsInDay) {
                    // Intrinsics.areEqual treats two nulls as equal, but no entry ever gets a null
                    // day (see the null check below), so a job with a null dateEnd never matches
                    // and is dropped.
                    if (Intrinsics.areEqual(jobsInDay.day, job.dateEnd)) {
                        dayExists = true;
                        break;
                    }
                }
                if (dayExists) {
                    // Second scan to find the index; under the lock the first scan already found a
                    // match, so index never ends at -1 here.
                    int index = 0;
                    Iterator<JobsInDay> iterator = fragment.listJobsInDay.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(iterator.next().day, job.dateEnd)) {
                            break;
                        }
                        index++;
                    }
                    JobsInDay jobsInDay = fragment.listJobsInDay.get(index);
                    Collection<Job> oldJobs = fragment.listJobsInDay.get(index).jobs;
                    // A new list is built because a day's first entry holds
                    // Collections.singletonList, which cannot be added to.
                    ArrayList<Job> newJobs = new ArrayList<>(oldJobs.size() + 1);
                    newJobs.addAll(oldJobs);
                    newJobs.add(job);
                    JobsInDay updated = new JobsInDay(jobsInDay.day, newJobs);
                    // The day is removed and re-added, so each update moves it to the end.
                    // Example: jobs A(d1), B(d2), C(d1) give [d1:A], then [d1:A, d2:B], then
                    // [d2:B, d1:A,C].
                    fragment.listJobsInDay.remove(index);
                    fragment.listJobsInDay.add(updated);
                    continue;
                }
                // Only a non-null end date starts a new day.
                if (job.dateEnd != null) {
                    fragment.listJobsInDay.add(new JobsInDay(job.dateEnd, Collections.singletonList(job)));
                }
            }
        }
        // Called only after the synchronized block ends, so the lock is not held while
        // UpdateCalendarViewTask is built and handed on.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateCalendarViewTask(fragment, null));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Uses the receiver instance that onCreateView registers, so each view creation pairs with
        // this call.
        LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        final Calendar instance = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so 1 is added for CalendarDay, which takes months 1 to 12.
        // onDateSelected updates the adapter and visibility at once; updateJobListForDay does the
        // same again in a coroutine posted to the main thread.
        CalendarDay currentDay = CalendarDay.from(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH));
        calendarView.setCurrentDate(currentDay);
        updateJobListForDay(currentDay.getDay(), currentDay.getMonth(), currentDay.getYear());
        onDateSelected(currentDay.getDay(), currentDay.getMonth(), currentDay.getYear());
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {

        listJobNew.clear();
        // Captured before the selection is cleared and set below, so onDateSelected shows the day that
        // was current when onViewCreated started, not today.
        CalendarDay dateCurrent = calendarView.getCurrentDate();

        // With sync off no events are read; listCalendar gets the same value onCreateView starts it with.
        if (calendarSyncEnabled) {
            loadJobsForMonth(dateCurrent.getYear(), dateCurrent.getMonth());
        } else {
            listCalendar = Collections.emptyList();
        }
        // Each month change reads that month's days on the IO dispatcher through loadCalendarDay,
        // passing the 1-based month and the year; the first visible month is handled by the branch
        // above, not by this listener.
        calendarView.setOnMonthChangedListener((widget, date) -> BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> CalendarDayLoaderKt.loadCalendarDay(this, date.getMonth(), date.getYear(), completion)));
        // The LiveData is seeded with the repository's full job list before observing, so the
        // observer gets a value once the view lifecycle is started; the view lifecycle owner stops
        // delivery when the view is destroyed.
        jobViewModel.completedJobs.setValue(jobViewModel.jobRepository.getAllJobs());
        jobViewModel.completedJobs.observe(getViewLifecycleOwner(), new FunctionObserver(new ResultHandler(4, this)));


        // Selection is reset to today, and currentDateText keeps today's key in the same format
        // the day lookups use.
        calendarView.clearSelection();
        CalendarDay day = CalendarDay.today();
        currentDateText = String.format(getString(R.string._02d_02d_04d), Arrays.copyOf(new Object[]{day.getDay(), day.getMonth(), day.getYear()}, 3));
        calendarView.setSelectedDate(day);
        // The CalendarDay month passed on is 1-based, matching the keys built in onDateSelected.
        calendarView.setOnDateChangedListener((widget, date, selected) -> onDateSelected(date.getDay(), date.getMonth(), date.getYear()));
        onDateSelected(dateCurrent.getDay(), dateCurrent.getMonth(), dateCurrent.getYear());
    }

    /**
     * Finds the first listJobsInDay entry whose day equals the formatted key and shows its jobs,
     * or hides the list and shows the placeholder layout when there is no entry or it has no jobs.
     * It runs on the caller's thread; updateJobsInDay keeps days unique, so the first match is the
     * only one.
     */
    public final void onDateSelected(int day, int month, int year) {
        String formattedDate = String.format(getString(R.string._02d_02d_04d), Arrays.copyOf(new Object[]{day, month, year}, 3));

        List jobs = null;
        Iterator iterator = listJobsInDay.iterator();
        Object match;
        while (true) {
            if (iterator.hasNext()) {
                Object candidate = iterator.next();
                JobsInDay jobsInDay = (JobsInDay) candidate;
                if (!Intrinsics.areEqual(jobsInDay.day, formattedDate)) {
                    continue;
                }

                match = candidate;
                break;
            }

            // Reached only when the iterator runs out, so match is null for a day with no entry.
            match = null;
            break;
        }

        JobsInDay dayJob = (JobsInDay) match;

        if (dayJob != null) {
            jobs = dayJob.jobs;
        }
        // With no match the adapter keeps its previous list; only the visibility changes.
        if (jobs == null || jobs.isEmpty()) {
            recycler_jobDay.setVisibility(View.GONE);
            linearCalendar.setVisibility(View.VISIBLE);
        } else {

            recycler_jobDay.setVisibility(View.VISIBLE);
            linearCalendar.setVisibility(View.GONE);
            adapter.updateJobs(jobs);
        }
    }

    /**
     * Sets the calendar height to a fraction of the screen height in pixels, cut toward zero.
     * Example: heightPixels 2000 with ratio 0.13 gives 260.
     */
    public final void setCalendarHeightRatio(double ratio) {
        int height = (int) (getResources().getDisplayMetrics().heightPixels * ratio);
        ViewGroup.LayoutParams layoutParams = calendarView.getLayoutParams();
        layoutParams.height = height;
        calendarView.setLayoutParams(layoutParams);
    }

    public final void loadJobsForMonth(int year, int month) {
        Calendar instance = Calendar.getInstance();
        // month is 1-based, so month - 1 is its Calendar index and this lands on the month's first
        // day at midnight.
        instance.set(year, month - 1, 1, 0, 0, 0);
        instance.set(Calendar.MILLISECOND, 0);
        // The start is the first Sunday's midnight and the end the last Saturday's 23:59:59, so
        // the range covers whole days whatever the current time of day.
        while (instance.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            // Steps back at most six days to the Sunday that starts the first displayed week; a
            // month that begins on a Sunday stays put.
            instance.add(Calendar.DAY_OF_MONTH, -1);
        }
        long startMillis = instance.getTimeInMillis();
        // Passing the 1-based month unchanged as the Calendar index gives day 1 of the following
        // month; the lenient Calendar rolls index 12 into January of year + 1. Milliseconds stay 0
        // from the earlier set.
        instance.set(year, month, 1, 23, 59, 59);
        // One week is added, then it walks forward to Saturday, so the end falls 8 to 14 days
        // after the month's last day. Example for month 3: start is the Sunday on or before day 1
        // of index 2, end the Saturday on or after day 8 of index 3.
        instance.add(Calendar.WEEK_OF_MONTH, 1);
        while (instance.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
            instance.add(Calendar.DAY_OF_MONTH, 1);
        }
        long endMillis = instance.getTimeInMillis();
        // Replaces listCalendar; requireContext throws if the fragment is not attached. The events
        // are only grouped by day when updateJobsInDay next runs.
        listCalendar = EventReader.readEvents(requireContext(), startMillis, endMillis);
    }

    /**
     * Same lookup as onDateSelected. A missing day hands the adapter an empty list instead of null.
     */
    public final void updateJobListForDay(int day, int month, int year) {
        // Key built from the 1-based day, month and year so it can equal JobsInDay.day strings.
        String formattedDate = String.format(getString(R.string._02d_02d_04d), Arrays.copyOf(new Object[]{day, month, year}, 3));

        List jobs = null;
        Iterator iterator = listJobsInDay.iterator();
        Object match;
        while (true) {
            if (iterator.hasNext()) {
                Object candidate = iterator.next();
                JobsInDay jobsInDay = (JobsInDay) candidate;
                if (!Intrinsics.areEqual(jobsInDay.day, formattedDate)) {
                    continue;
                }

                match = candidate;
                break;
            }

            match = null;
            break;
        }

        JobsInDay dayJob = (JobsInDay) match;

        if (dayJob != null) {
            jobs = dayJob.jobs;
        }

        // Copied to a final local so the lambda can capture it.
        final List dayJobs = jobs;

        // Shows the day's jobs on the main thread
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> {
            adapter.updateJobs(dayJobs == null ? Collections.emptyList() : dayJobs);
            // The list and the placeholder follow the day, as in onDateSelected.
            recycler_jobDay.setVisibility(dayJobs == null || dayJobs.isEmpty() ? View.GONE : View.VISIBLE);
            linearCalendar.setVisibility(dayJobs == null || dayJobs.isEmpty() ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        });
    }

    /**
     * Runs before onViewCreated, which relies on the views, adapter, view models and
     * calendarSyncEnabled set here.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Đăng ký BroadcastReceiver
        IntentFilter filter = new IntentFilter("DATA_CHANGED_ACTION");
        // Registered against the application-wide LocalBroadcastManager for the
        // "DATA_CHANGED_ACTION" action on each view creation, matched by the unregister in
        // onDestroyView.
        LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance()).registerReceiver(broadcastReceiver, filter);

        // Start values that onViewCreated and updateJobsInDay rely on being non-null; listCalendar
        // stays empty until events are read.
        listCalendar = Collections.emptyList();
        listJob = new ArrayList<>();
        listJobNew = new ArrayList<>();
        sharedPreferences = requireActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Both theme keys default to 0. Resource ids are never 0, so a missing image theme falls
        // to that switch's default branch, as a missing color theme does.
        int color_theme = sharedPreferences.getInt("key_color_theme", 0);
        int image_theme = sharedPreferences.getInt("key_image_theme", 0);
        View v = inflater.inflate(R.layout.fragment_calendar, container, false);
        // calendarView and the two arrow images are looked up through requireActivity(), not the inflated v.
        // They must exist in that hierarchy rather than in fragment_calendar.
        calendarView = requireActivity().findViewById(R.id.calendarView);
        recycler_jobDay = v.findViewById(R.id.recycler_jobDay);
        imgUpCalendarView = requireActivity().findViewById(R.id.img_up_calendarView);
        imgDownCalendarView = requireActivity().findViewById(R.id.img_down_calendarView);
        linearCalendar = v.findViewById(R.id.linear_calendar);
        linearLineCalendar = v.findViewById(R.id.linear_line_calendar);
        tvNoCalendar = v.findViewById(R.id.tv_noCalendar);
        icAddCalendar = v.findViewById(R.id.ic_add_calendar);
        img_NoCalendar = v.findViewById(R.id.img_NoCalendar);
        vectorCalendarLayout = v.findViewById(R.id.lienar_vector_calendar);
        Drawable vectorCalendar = ContextCompat.getDrawable(requireContext(), R.drawable.ic_background_vector);

        // color_theme 1 to 6 pick a palette; 1 and any unknown value only set the placeholder
        // image.
        switch (color_theme) {
            case 1:
                img_NoCalendar.setBackgroundResource(R.drawable.ic__no_list_calendar);
                break;
            case 2:
                calendarView.setHeaderTextAppearance(R.color.white);
                calendarView.setDateTextAppearance(R.style.CustomDayTextAppearanceWhite);
                calendarView.setWeekDayTextAppearance(R.style.CustomDateTextAppearanceWhite);
                icAddCalendar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                tvNoCalendar.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                linearLineCalendar.setBackgroundResource(R.drawable.ic_white_backgroud);

                img_NoCalendar.setBackgroundResource(R.drawable.ic__no_list_calendar);
                break;
            case 3:
                calendarView.setSelectionColor(ContextCompat.getColor(requireContext(), R.color.themeBlue));
                icAddCalendar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), PorterDuff.Mode.SRC_IN);

                linearLineCalendar.setBackgroundResource(R.color.themeBlue);
                if (vectorCalendar != null) vectorCalendar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themBlueLight), PorterDuff.Mode.SRC_IN);
                vectorCalendarLayout.setBackground(vectorCalendar);
                icAddCalendar.setBackgroundResource(R.color.themeBlue);
                calendarView.setHeaderTextAppearance(R.color.themeBlue);
                tvNoCalendar.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeBlue));
                img_NoCalendar.setBackgroundResource(R.drawable.ic__no_list_calendar_blue);
                break;
            case 4:
                calendarView.setSelectionColor(ContextCompat.getColor(requireContext(), R.color.themeYellow));
                icAddCalendar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                linearLineCalendar.setBackgroundResource(R.color.themeYellow);
                icAddCalendar.setBackgroundResource(R.color.themeYellow);
                calendarView.setHeaderTextAppearance(R.color.themeYellow);
                if (vectorCalendar != null) vectorCalendar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeYellowLight), PorterDuff.Mode.SRC_IN);
                vectorCalendarLayout.setBackground(vectorCalendar);
                tvNoCalendar.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeYellow));
                img_NoCalendar.setBackgroundResource(R.drawable.ic__no_list_calendar_yellow);
                break;
            case 5:
                calendarView.setSelectionColor(ContextCompat.getColor(requireContext(), R.color.themeRed));
                icAddCalendar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                linearLineCalendar.setBackgroundResource(R.color.themeRed);
                icAddCalendar.setBackgroundResource(R.color.themeRed);
                if (vectorCalendar != null) vectorCalendar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeRedLight), PorterDuff.Mode.SRC_IN);
                vectorCalendarLayout.setBackground(vectorCalendar);
                calendarView.setHeaderTextAppearance(R.color.themeYellow);
                tvNoCalendar.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeRed));
                img_NoCalendar.setBackgroundResource(R.drawable.ic__no_list_calendar_red);
                break;
            case 6:
                calendarView.setSelectionColor(ContextCompat.getColor(requireContext(), R.color.themePink));
                icAddCalendar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                linearLineCalendar.setBackgroundResource(R.color.themePink);
                calendarView.setHeaderTextAppearance(R.color.themeYellow);
                icAddCalendar.setBackgroundResource(R.color.themePink);
                if (vectorCalendar != null) vectorCalendar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themePinkLight), PorterDuff.Mode.SRC_IN);
                vectorCalendarLayout.setBackground(vectorCalendar);
                tvNoCalendar.setTextColor(ContextCompat.getColor(requireContext(), R.color.themePink));
                img_NoCalendar.setBackgroundResource(R.drawable.ic__no_list_calendar_pink);
                break;
            default:
                img_NoCalendar.setBackgroundResource(R.drawable.ic__no_list_calendar);
                break;
        }
        // A second drawable is fetched for the image theme. This switch runs after the color
        // switch, so where both set the same view the image theme wins; every branch here, default
        // included, sets vectorCalendarLayout's background, replacing the one set above.
        Drawable vectorCalendar2 = ContextCompat.getDrawable(requireContext(), R.drawable.ic_background_vector);
        switch (image_theme) {
            // image_theme holds a drawable resource id, compared directly with the background ids.
            case R.drawable.ic_backgroud_h11:
                icAddCalendar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                icAddCalendar.setBackgroundResource(R.color.themeGreen);
                linearLineCalendar.setBackgroundResource(R.color.themeGreenDark4);
                if (vectorCalendar2 != null) vectorCalendar2.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeGreenDark1), PorterDuff.Mode.SRC_IN);
                vectorCalendarLayout.setBackground(vectorCalendar2);
                calendarView.setHeaderTextAppearance(R.color.themeGreenDark4);
                calendarView.setDateTextAppearance(R.color.white);
                calendarView.setSelectionColor(ContextCompat.getColor(requireContext(), R.color.themeGreenDark4));
                calendarView.setWeekDayTextAppearance(R.color.white);
                img_NoCalendar.setBackgroundResource(R.drawable.ic__no_list_calendar_green);
                break;
            case R.drawable.ic_backgroud_h3:
                icAddCalendar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                if (vectorCalendar2 != null) vectorCalendar2.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeBlackDart2), PorterDuff.Mode.SRC_IN);
                vectorCalendarLayout.setBackground(vectorCalendar2);
                calendarView.setHeaderTextAppearance(R.color.white);
                calendarView.setDateTextAppearance(R.color.white);
                calendarView.setWeekDayTextAppearance(R.color.white);
                img_NoCalendar.setBackgroundResource(R.drawable.ic__no_list_calendar);
                break;
            case R.drawable.ic_backgroud_h5:
                icAddCalendar.setBackgroundResource(R.color.freshBlue);
                icAddCalendar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                if (vectorCalendar2 != null) vectorCalendar2.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeBlackDart2), PorterDuff.Mode.SRC_IN);
                vectorCalendarLayout.setBackground(vectorCalendar2);
                calendarView.setDateTextAppearance(R.color.white);
                calendarView.setWeekDayTextAppearance(R.color.white);
                calendarView.setHeaderTextAppearance(R.color.white);
                img_NoCalendar.setBackgroundResource(R.drawable.ic__no_list_calendar);
                break;
            case R.drawable.ic_backgroud_h9:
                icAddCalendar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                if (vectorCalendar2 != null) vectorCalendar2.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeBlackDart2), PorterDuff.Mode.SRC_IN);
                vectorCalendarLayout.setBackground(vectorCalendar2);
                calendarView.setDateTextAppearance(R.color.white);
                calendarView.setWeekDayTextAppearance(R.color.white);
                calendarView.setHeaderTextAppearance(R.color.white);
                img_NoCalendar.setBackgroundResource(R.drawable.ic__no_list_calendar);
                break;
            case R.drawable.ic_new_background_1:
                tvNoCalendar.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkPurple));
                calendarView.setSelectionColor(ContextCompat.getColor(requireContext(), R.color.colorPurpleCategoryChecked));
                icAddCalendar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                if (vectorCalendar2 != null) vectorCalendar2.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorLightPurple), PorterDuff.Mode.SRC_IN);
                vectorCalendarLayout.setBackground(vectorCalendar2);
                linearLineCalendar.setBackgroundResource(R.color.colorPurpleCategoryChecked);
                icAddCalendar.setBackgroundResource(R.color.colorPurpleCategoryChecked);
                calendarView.setDateTextAppearance(R.color.white);
                calendarView.setWeekDayTextAppearance(R.color.white);
                calendarView.setHeaderTextAppearance(R.color.white);
                img_NoCalendar.setBackgroundResource(R.drawable.ic__no_list_calendar_purple);
                break;
            case R.drawable.ic_background_h8:
                linearLineCalendar.setBackgroundResource(R.color.colorPurpleCategoryChecked);
                tvNoCalendar.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorCancel));
                calendarView.setSelectionColor(ContextCompat.getColor(requireContext(), R.color.colorPurpleCategoryChecked));
                icAddCalendar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                if (vectorCalendar2 != null) vectorCalendar2.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeBlackDart2), PorterDuff.Mode.SRC_IN);
                vectorCalendarLayout.setBackground(vectorCalendar2);
                icAddCalendar.setBackgroundResource(R.color.colorPurpleCategoryChecked);
                calendarView.setDateTextAppearance(R.color.white);
                calendarView.setWeekDayTextAppearance(R.color.white);
                calendarView.setHeaderTextAppearance(R.color.white);
                img_NoCalendar.setBackgroundResource(R.drawable.ic__no_list_calendar_purple);
                break;
            case R.drawable.ic_backgroud_h17:
                tvNoCalendar.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorCancel));
                calendarView.setSelectionColor(ContextCompat.getColor(requireContext(), R.color.colorNewPurpleCategory));
                icAddCalendar.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                if (vectorCalendar2 != null) vectorCalendar2.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorInput), PorterDuff.Mode.SRC_IN);
                vectorCalendarLayout.setBackground(vectorCalendar2);
                linearLineCalendar.setBackgroundResource(R.color.colorNewPurpleCategory);
                icAddCalendar.setBackgroundResource(R.color.colorNewPurpleCategory);
                calendarView.setHeaderTextAppearance(R.color.black);
                img_NoCalendar.setBackgroundResource(R.drawable.ic__no_list_calendar_purple);
                break;
            default:
                if (vectorCalendar2 != null) vectorCalendar2.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorInput), PorterDuff.Mode.SRC_IN);
                vectorCalendarLayout.setBackground(vectorCalendar2);
                break;
        }
        // Sizing follows the mode the calendar is already in: WEEKS uses 30dp tiles at 13% of
        // screen height with the down arrow shown, MONTHS 40dp tiles at 40% with the up arrow
        // shown; in any other mode neither arrow is touched here.
        if (calendarView.getCalendarMode() == CalendarMode.WEEKS) {
            calendarView.setVisibility(View.VISIBLE);
            imgDownCalendarView.setVisibility(View.VISIBLE);
            calendarView.setTileHeightDp(30);
            setCalendarHeightRatio(0.13);
        } else {
            if (calendarView.getCalendarMode() == CalendarMode.MONTHS) {
                calendarView.setVisibility(View.VISIBLE);
                imgUpCalendarView.setVisibility(View.VISIBLE);
                calendarView.setTileHeightDp(40);
                setCalendarHeightRatio(0.4);
            }
        }
        arrayJob = new ArrayList<>();
        // Each repository wraps a DAO from the shared database. The view models are scoped to the
        // activity, so fragments getting them from the same activity share the instances, and a
        // factory is only used when the instance does not exist yet.
        CategoryDao categoryDao = AppDatabase.companion.getDatabase(requireContext()).categoryDao();
        RecordDao jobDao = AppDatabase.companion.getDatabase(requireContext()).jobDao();
        CategoryRepositoryImpl categoryRepositoryImpl = new CategoryRepositoryImpl(categoryDao);
        CategoryViewModelFactory categoryViewModelFactory = new CategoryViewModelFactory(categoryRepositoryImpl);
        categoryViewModel = new ViewModelProvider(requireActivity(), categoryViewModelFactory).get(CategoryViewModel.class);
        JobRepositoryImpl jobRepositoryImpl = new JobRepositoryImpl(jobDao);
        JobViewModelFactory jobViewModelFactory = new JobViewModelFactory(jobRepositoryImpl);
        jobViewModel = new ViewModelProvider(requireActivity(), jobViewModelFactory).get(JobViewModel.class);
        TextFieldsViewModel editTextViewModel = new ViewModelProvider(requireActivity()).get(TextFieldsViewModel.class);
        // The adapter starts with the empty arrayJob and receives each day's jobs through
        // updateJobs; both theme values are passed on as read.
        this.adapter = new JobAdapter2(categoryViewModel, arrayJob, jobViewModel, requireContext(), color_theme, image_theme, getChildFragmentManager());
        recycler_jobDay.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The lifecycle owner given to the adapter is the activity, not the fragment's view
        // lifecycle.
        adapter.lifecycleOwner = requireActivity();
        recycler_jobDay.setAdapter(adapter);

        // Read from the same "MyPrefs" file as the theme keys; a missing key means false, so onViewCreated
        // skips reading month events.
        calendarSyncEnabled = requireContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("boolean", false);
        icAddCalendar.setOnClickListener(new OpenDialogClickListener(this, color_theme, image_theme));
        // Collapses to week mode with the same sizes the WEEKS branch above uses, swapping which
        // arrow is visible.
        imgUpCalendarView.setOnClickListener(button -> {
            imgUpCalendarView.setVisibility(View.GONE);
            imgDownCalendarView.setVisibility(View.VISIBLE);
            calendarView.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();
            calendarView.setTileHeightDp(30);
            setCalendarHeightRatio(0.13);
        });
        imgDownCalendarView.setOnClickListener(new ActionClickListener(4, this));

        this.today = CalendarDay.today();
        return v;
    }

    /**
     * Parses "dd/MM/yyyy" in the default locale. When no date comes out, today's date is returned.
     * Month is turned 1-based for CalendarDay.
     */
    public static CalendarDay parseCalendarDay(String input) {
        // Empty input skips parsing and keeps Calendar.getInstance, the current time.
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing.
        try {
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Date date;
            if (!Intrinsics.areEqual(input, "")) {
                date = dateFormat.parse(input);
            } else {
                date = null;
            }
            Calendar instance = Calendar.getInstance();
            if (date != null) {
                instance.setTime(date);
            }
            int year = instance.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based; a parsed month field of 3 gives index 2, returned as 3.
            int month = instance.get(Calendar.MONTH) + 1;
            int day = instance.get(Calendar.DAY_OF_MONTH);
            return CalendarDay.from(year, month, day);
        } catch (Throwable thrown) {
            // Bad text makes parse throw the checked ParseException; rethrow lets it leave a
            // method that declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred at the call site and the unchecked cast is erased, so the original
        // Throwable is thrown as is; the RuntimeException return type only lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }

}
