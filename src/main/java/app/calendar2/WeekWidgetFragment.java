/*
 * Shows two one-week calendar previews for the week widgets, each with a job list and colored from
 * themes stored in SharedPreferences. onCreateView inflates the layout and registers a local
 * broadcast receiver. onViewCreated binds the views, applies a color theme and then an image
 * theme, builds the JobViewModel and wires the date and card listeners, and onResume loads today's
 * jobs and marks today on both calendars. Jobs flow from jobViewModel.loadJobsByDateEnd into the
 * jobsByDate LiveData, whose values reach a JobListUpdater built with this fragment. onDestroyView
 * unregisters the receiver, so registration stays paired with each view.
 */
package app.calendar2;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ClickDispatcher;
import app.adapters.ThemeClickListener;
import app.calendar.CalendarViews;
import app.calendar.JobListUpdater;
import app.calendar.WidgetPickerDialog;
import app.category.dao.JobRepositoryImpl;
import app.category.dao.RecordDao;

import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.service.ListWidgetBroadcastReceiver;
import com.elveBex.todolist.utlis.MyApplication;
import todolist.viewmodel.JobViewModel;
import todolist.viewmodel.JobViewModelFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class WeekWidgetFragment extends Fragment {

    /**
     * Used when "key_color_theme" is missing; 0 matches no case in the color switch of
     * onViewCreated, so with it the calendars keep the look given by the layout.
     */
    public static final int DEFAULT_THEME_INDEX = 0;

    /**
     * The view fields stay null until onViewCreated assigns them. onDestroyView does not clear
     * them, so they keep pointing at the old views until the next onViewCreated.
     */
    public CardView cvWeek1;
    public CardView cvWeek2;

    public MaterialCalendarView calendarViewWeek1;
    public MaterialCalendarView calendarViewWeek2;

    public RecyclerView recyclerJobWeek1;
    public RecyclerView recyclerJobWeek2;

    /**
     * Whichever theme case matches, this layout receives the tinted drawable that is shared by
     * both switches in onViewCreated.
     */
    public LinearLayout linearBackgroundWeek;
    public LinearLayout lineWeek1;
    public LinearLayout lineWeek2;
    public ImageView imgAddTaskWeek1;
    public ImageView imgAddTaskWeek2;

    public RecordDao jobDao;
    public JobViewModel jobViewModel;
    /**
     * Raw ArrayList with no element type; onViewCreated replaces it with a new empty list, and no
     * method here adds to it.
     */
    public ArrayList jobs;

    /**
     * Index read from "key_color_theme"; only values 3 to 6 restyle the views, and any other value
     * leaves them as the layout defines them.
     */
    public int colorTheme;
    public SharedPreferences prefs;
    /**
     * These final helpers are created with the fragment, not with its view, so they live on when
     * the view is destroyed and created again.
     */
    public final CalendarViews calendarDecorator = new CalendarViews();
    public final WidgetPickerDialog themeSettings = new WidgetPickerDialog();
    /**
     * Stays empty until the first onResume. onViewCreated runs before onResume, so its log prints
     * an empty date on first creation and the previous resume's date after a view is recreated.
     */
    public String currentDate = "";


    public final ListWidgetBroadcastReceiver widgetReceiver = new ListWidgetBroadcastReceiver();

    // Inflates the layout and registers the widget receiver for data changes
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only intents with the action "DATA_CHANGED_ACTION" that are sent through the same
        // LocalBroadcastManager reach widgetReceiver.
        IntentFilter filter = new IntentFilter("DATA_CHANGED_ACTION");

        // The manager is looked up from the application instance, not from this fragment. onDestroyView()
        // repeats the same lookup so that it passes the same widgetReceiver to the same manager.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance());
        manager.registerReceiver(widgetReceiver, filter);

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would give the view a parent before that add.
        return inflater.inflate(R.layout.fragment_week_widget, container, false);
    }

    // Shows today's jobs and refreshes both week calendars
    @Override
    public final void onResume() {
        // Fragment requires the super call; leaving it out throws SuperNotCalledException.
        super.onResume();

        // Get current date
        currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                .format(Calendar.getInstance().getTime());

        // Each run of onResume calls loadJobs again, and each call creates another JobListUpdater.
        // loadJobs and the calendar calls below read fields that are only set in onViewCreated, so it must have
        // run first.
        loadJobs(currentDate);

        // Selection is cleared on every resume, so a date picked on an earlier visit is not left
        // highlighted while the lists load today's jobs.
        calendarViewWeek1.clearSelection();
        calendarViewWeek2.clearSelection();

        calendarDecorator.showToday(calendarViewWeek1);
        calendarDecorator.showToday(calendarViewWeek2);
    }

    // Binds the views, applies the color and image themes and wires the listeners
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // pendingSelection starts from the same "MyPrefs" key that colorTheme reads below. Both
        // lookups open the app's preferences file of that name, so they get the same value.
        themeSettings.pendingSelection = requireContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("key_color_theme", DEFAULT_THEME_INDEX);

        Log.d("key15", "onViewCreated: " + currentDate);
        cvWeek1 = view.findViewById(R.id.cv_week_1);
        cvWeek2 = view.findViewById(R.id.cv_week_2);
        calendarViewWeek1 = view.findViewById(R.id.calendarView_week_1);
        calendarViewWeek2 = view.findViewById(R.id.calendarView_week_2);
        // Week previews: one-week strips, as WidgetAdapter shows its week previews
        calendarViewWeek1.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();
        calendarViewWeek2.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();
        recyclerJobWeek1 = view.findViewById(R.id.recycler_job_week_1);
        recyclerJobWeek2 = view.findViewById(R.id.recycler_job_week_2);
        linearBackgroundWeek = view.findViewById(R.id.linear_background_week);
        lineWeek1 = view.findViewById(R.id.line_week1);
        lineWeek2 = view.findViewById(R.id.line_week2);
        imgAddTaskWeek1 = view.findViewById(R.id.img_add_task_week1);
        imgAddTaskWeek2 = view.findViewById(R.id.img_add_task_week2);

        prefs = requireActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        colorTheme = prefs.getInt("key_color_theme", DEFAULT_THEME_INDEX);

        // The stored value is compared below against drawable resource ids, so it is expected to
        // hold such an id; the default 0 matches no case.
        int imageTheme = prefs.getInt("key_image_theme", 0);
        // One background drawable shared by the color theme and the image theme
        Drawable drawableBackground = ContextCompat.getDrawable(requireContext(), R.drawable.background_week_month);
        // Each color case sets the calendar selection color, the header style, the second
        // calendar's weekday and date styles, a tinted background, both divider lines and both add
        // icons.
        switch (colorTheme) {
            case 3:
                calendarViewWeek1.setSelectionColor(ContextCompat.getColor(requireContext(), R.color.themeBlue));
                calendarViewWeek2.setSelectionColor(ContextCompat.getColor(requireContext(), R.color.themeBlue));


                calendarViewWeek1.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceBlue);
                calendarViewWeek2.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceBlue);

                // In every case only calendarViewWeek2 gets the weekday and date text styles;
                // calendarViewWeek1 keeps those from the layout.
                calendarViewWeek2.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                calendarViewWeek2.setDateTextAppearance(R.style.CustomDateTextAppearance);

                if (drawableBackground != null) {
                        // SRC_IN keeps the drawable's shape and alpha and paints it in the light
                        // variant; the stronger color goes to the selection, the lines and the
                        // icons.
                        drawableBackground.setColorFilter(ContextCompat.getColor(requireContext(),R.color.themBlueLight), PorterDuff.Mode.SRC_IN);

                }

                linearBackgroundWeek.setBackground(drawableBackground);
                lineWeek1.setBackgroundResource(R.color.themeBlue);
                lineWeek2.setBackgroundResource(R.color.themeBlue);
                imgAddTaskWeek1.setColorFilter(ContextCompat.getColor(requireContext(),R.color.themeBlue), PorterDuff.Mode.SRC_IN);
                imgAddTaskWeek2.setColorFilter(ContextCompat.getColor(requireContext(),R.color.themeBlue), PorterDuff.Mode.SRC_IN);
                break;

            case 4:
                calendarViewWeek1.setSelectionColor(ContextCompat.getColor(requireContext(),R.color.themeYellow));
                calendarViewWeek2.setSelectionColor(ContextCompat.getColor(requireContext(),R.color.themeYellow));

                calendarViewWeek1.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceYellow);
                calendarViewWeek2.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceYellow);

                calendarViewWeek2.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                calendarViewWeek2.setDateTextAppearance(R.style.CustomDateTextAppearance);

                if (drawableBackground != null) {
                    drawableBackground.setColorFilter(ContextCompat.getColor(requireContext(),R.color.themeYellowLight), PorterDuff.Mode.SRC_IN);
                }
                linearBackgroundWeek.setBackground(drawableBackground);
                lineWeek1.setBackgroundResource(R.color.themeYellow);
                lineWeek2.setBackgroundResource(R.color.themeYellow);
                imgAddTaskWeek1.setColorFilter(ContextCompat.getColor(requireContext(),R.color.themeYellow), PorterDuff.Mode.SRC_IN);
                imgAddTaskWeek2.setColorFilter(ContextCompat.getColor(requireContext(),R.color.themeYellow), PorterDuff.Mode.SRC_IN);
                break;

            case 5:
                calendarViewWeek1.setSelectionColor(ContextCompat.getColor(requireContext(),R.color.themeRed));
                calendarViewWeek2.setSelectionColor(ContextCompat.getColor(requireContext(),R.color.themeRed));

                calendarViewWeek1.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceRed);
                calendarViewWeek2.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceRed);

                calendarViewWeek2.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                calendarViewWeek2.setDateTextAppearance(R.style.CustomDateTextAppearance);

                if (drawableBackground != null) {
                    drawableBackground.setColorFilter(ContextCompat.getColor(requireContext(),R.color.themeRedLight), PorterDuff.Mode.SRC_IN);
                }
                linearBackgroundWeek.setBackground(drawableBackground);
                lineWeek1.setBackgroundResource(R.color.themeRed);
                lineWeek2.setBackgroundResource(R.color.themeRed);
                imgAddTaskWeek1.setColorFilter(ContextCompat.getColor(requireContext(),R.color.themeRed), PorterDuff.Mode.SRC_IN);
                imgAddTaskWeek2.setColorFilter(ContextCompat.getColor(requireContext(),R.color.themeRed), PorterDuff.Mode.SRC_IN);
                break;

            case 6:
                calendarViewWeek1.setSelectionColor(ContextCompat.getColor(requireContext(),R.color.themePink));
                calendarViewWeek2.setSelectionColor(ContextCompat.getColor(requireContext(),R.color.themePink));

                calendarViewWeek1.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePink);
                calendarViewWeek2.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePink);

                calendarViewWeek2.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                calendarViewWeek2.setDateTextAppearance(R.style.CustomDateTextAppearance);

                if (drawableBackground != null) {
                    drawableBackground.setColorFilter(ContextCompat.getColor(requireContext(),R.color.themePinkLight), PorterDuff.Mode.SRC_IN);
                }
                linearBackgroundWeek.setBackground(drawableBackground);
                lineWeek1.setBackgroundResource(R.color.themePink);
                lineWeek2.setBackgroundResource(R.color.themePink);
                imgAddTaskWeek1.setColorFilter(ContextCompat.getColor(requireContext(),R.color.themePink), PorterDuff.Mode.SRC_IN);
                imgAddTaskWeek2.setColorFilter(ContextCompat.getColor(requireContext(),R.color.themePink), PorterDuff.Mode.SRC_IN);
                break;


        }

        // Runs after the color switch on the same views and the same Drawable object. A matching
        // image theme therefore overwrites everything the color theme set, including the
        // background tint, since setColorFilter replaces the earlier filter. Example: colorTheme 3
        // with imageTheme ic_backgroud_h11 ends up green, not blue.
        switch (imageTheme) {
            // Case labels are resource ids, which are constants in the app module, so only ids
            // stored exactly under "key_image_theme" match.
            case R.drawable.ic_backgroud_h17:
                calendarViewWeek1.setSelectionColor(ContextCompat.getColor(requireContext(),R.color.colorPurpleCategoryChecked));
                calendarViewWeek2.setSelectionColor(ContextCompat.getColor(requireContext(),R.color.colorPurpleCategoryChecked));

                calendarViewWeek1.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);
                calendarViewWeek2.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);

                calendarViewWeek2.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);


                if (drawableBackground != null) {
                    drawableBackground.setColorFilter(ContextCompat.getColor(requireContext(),R.color.colorLightPurple), PorterDuff.Mode.SRC_IN);
                }
                linearBackgroundWeek.setBackground(drawableBackground);

                calendarViewWeek2.setDateTextAppearance(R.style.CustomDateTextAppearance);

                lineWeek1.setBackgroundResource(R.color.colorNewPurpleCategory);
                lineWeek2.setBackgroundResource(R.color.colorNewPurpleCategory);

                imgAddTaskWeek1.setColorFilter(ContextCompat.getColor(requireContext(),R.color.colorNewPurpleCategory), PorterDuff.Mode.SRC_IN);
                imgAddTaskWeek2.setColorFilter(ContextCompat.getColor(requireContext(),R.color.colorNewPurpleCategory), PorterDuff.Mode.SRC_IN);

                break;
            // Styled like the previous case, except that the lines and icons use
            // colorPurpleCategoryChecked, the selection color, instead of colorNewPurpleCategory.
            case R.drawable.ic_background_h8:
                calendarViewWeek1.setSelectionColor(ContextCompat.getColor(requireContext(),R.color.colorPurpleCategoryChecked));
                calendarViewWeek2.setSelectionColor(ContextCompat.getColor(requireContext(),R.color.colorPurpleCategoryChecked));

                calendarViewWeek1.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);
                calendarViewWeek2.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);

                calendarViewWeek2.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                calendarViewWeek2.setDateTextAppearance(R.style.CustomDateTextAppearance);

                if (drawableBackground != null) {
                    drawableBackground.setColorFilter(ContextCompat.getColor(requireContext(),R.color.colorLightPurple), PorterDuff.Mode.SRC_IN);
                }
                linearBackgroundWeek.setBackground(drawableBackground);
                lineWeek1.setBackgroundResource(R.color.colorPurpleCategoryChecked);
                lineWeek2.setBackgroundResource(R.color.colorPurpleCategoryChecked);

                imgAddTaskWeek1.setColorFilter(ContextCompat.getColor(requireContext(),R.color.colorPurpleCategoryChecked), PorterDuff.Mode.SRC_IN);
                imgAddTaskWeek2.setColorFilter(ContextCompat.getColor(requireContext(),R.color.colorPurpleCategoryChecked), PorterDuff.Mode.SRC_IN);

                break;

            // Gives the same result as the first image case, with the steps in another order; the
            // order has no effect because each setter targets a separate property.
            case R.drawable.ic_new_background_1:
                calendarViewWeek1.setSelectionColor(ContextCompat.getColor(requireContext(),R.color.colorPurpleCategoryChecked));
                calendarViewWeek2.setSelectionColor(ContextCompat.getColor(requireContext(),R.color.colorPurpleCategoryChecked));

                calendarViewWeek1.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);
                calendarViewWeek2.setHeaderTextAppearance(R.style.CustomHeaderTextAppearancePurple);

                calendarViewWeek2.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);

                calendarViewWeek2.setDateTextAppearance(R.style.CustomDateTextAppearance);

                lineWeek1.setBackgroundResource(R.color.colorNewPurpleCategory);


                if (drawableBackground != null) {
                    drawableBackground.setColorFilter(ContextCompat.getColor(requireContext(),R.color.colorLightPurple), PorterDuff.Mode.SRC_IN);
                }
                linearBackgroundWeek.setBackground(drawableBackground);
                lineWeek2.setBackgroundResource(R.color.colorNewPurpleCategory);

                imgAddTaskWeek1.setColorFilter(ContextCompat.getColor(requireContext(),R.color.colorNewPurpleCategory), PorterDuff.Mode.SRC_IN);
                imgAddTaskWeek2.setColorFilter(ContextCompat.getColor(requireContext(),R.color.colorNewPurpleCategory), PorterDuff.Mode.SRC_IN);
                break;

            // Uses the same pairing as the color cases: themeGreen for selection, lines and icons,
            // and themeGreenLight for the background tint.
            case R.drawable.ic_backgroud_h11:
                calendarViewWeek1.setSelectionColor(ContextCompat.getColor(requireContext(), R.color.themeGreen));
                calendarViewWeek2.setSelectionColor(ContextCompat.getColor(requireContext(), R.color.themeGreen));

                calendarViewWeek1.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceGreen);
                calendarViewWeek2.setHeaderTextAppearance(R.style.CustomHeaderTextAppearanceGreen);

                calendarViewWeek2.setWeekDayTextAppearance(R.style.CustomDayTextAppearance);
                calendarViewWeek2.setDateTextAppearance(R.style.CustomDateTextAppearance);

                lineWeek1.setBackgroundResource(R.color.themeGreen);

                if (drawableBackground != null) {
                    drawableBackground.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeGreenLight), PorterDuff.Mode.SRC_IN);
                }
                linearBackgroundWeek.setBackground(drawableBackground);
                lineWeek2.setBackgroundResource(R.color.themeGreen);


                imgAddTaskWeek1.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeGreen), PorterDuff.Mode.SRC_IN);
                imgAddTaskWeek2.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeGreen), PorterDuff.Mode.SRC_IN);
                break;

        }
        // A new empty list replaces any earlier one each time onViewCreated runs.
        jobs = new ArrayList<>();

        // The DAO feeds JobRepositoryImpl, which the factory hands to JobViewModel; the factory is
        // consulted only when no JobViewModel is stored for this fragment yet.
        jobDao = AppDatabase.companion.getDatabase(requireContext()).jobDao();
        JobRepositoryImpl repository = new JobRepositoryImpl(jobDao);
        JobViewModelFactory jobViewModelFactory = new JobViewModelFactory(repository);
        // jobViewModel stays null until this line. loadJobs dereferences it, so loadJobs must not
        // be called before onViewCreated.
        jobViewModel = new ViewModelProvider(this, jobViewModelFactory).get(JobViewModel.class);


        // The selected flag is ignored, so deselecting a date also reloads. The format pads day
        // and month to two digits and year to four, so day 7 becomes "07", the same shape as the
        // dd/MM/yyyy string onResume passes.
        calendarViewWeek1.setOnDateChangedListener((widget, date, selected) -> loadJobs(String.format("%02d/%02d/%04d", date.getDay(), date.getMonth(), date.getYear())));
        calendarViewWeek2.setOnDateChangedListener((widget, date, selected) -> loadJobs(String.format("%02d/%02d/%04d", date.getDay(), date.getMonth(), date.getYear())));

        // Arrays.asList gives a fixed-size list backed by the array; the same instance goes to
        // both listeners, and adding to or removing from it throws UnsupportedOperationException.
        List<String> widgetClasses = Arrays.asList(new String[]{"WeekMediumAppWidget", "WeekLagerAppWidget"});


        // Both week cards get the class names of the week widgets
        cvWeek1.setOnClickListener(new ThemeClickListener(this, 5, widgetClasses));
        // The two cards use different listener types with different integer arguments, 5 and 8,
        // and both receive this fragment.
        cvWeek2.setOnClickListener(new ClickDispatcher(this, 8, widgetClasses));

    }

    /**
     * Asks jobViewModel for the jobs of date in the dd/MM/yyyy form built in onResume. It then passes a
     * new JobListUpdater to jobsByDate.observe together with getViewLifecycleOwner().
     */
    public final void loadJobs(String date){
        // Starts the load before the observer is attached; results come back only through
        // jobsByDate, not through a return value.
        jobViewModel.loadJobsByDateEnd(date);

        // A new JobListUpdater is built on each call. The raw Function1 takes an Object, so each
        // LiveData value is passed on without a type check and the result of invoke is dropped.
        Function1 listUpdater = new JobListUpdater(2, this);
        // The updater of an earlier call is removed first, so one updater serves the view.
        jobViewModel.jobsByDate.removeObservers(getViewLifecycleOwner());
        jobViewModel.jobsByDate.observe(getViewLifecycleOwner(), value -> listUpdater.invoke(value));
    }

    // Unregisters the widget receiver
    @Override
    public final void onDestroyView() {
        // Unregistering here balances the registration in onCreateView, so when a new view is
        // created widgetReceiver is registered once more instead of collecting a second
        // registration.
        super.onDestroyView();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance());
        // widgetReceiver is final, so this is the same object that onCreateView passed to registerReceiver.
        manager.unregisterReceiver(widgetReceiver);
    }


}
