/*
 * Shows two job-list cards that preview list widgets, each with its own list and add icon. In
 * onViewCreated it reads colour and background-image theme values from preferences and tints the
 * titles and add icons to match. It then builds a JobViewModel over the app database's job DAO,
 * starts loading jobs, observes the result, and binds both lists through setupJobWidgets. onResume
 * calls setupJobWidgets again, so the view fields must already be bound when that happens.
 */
package app.calendar2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;

import app.adapters.ClickDispatcher;
import app.adapters.ThemeSelectListener;
import app.calendar.CalendarViews;
import app.calendar.ResultHandler;
import app.calendar.WidgetPickerDialog;
import app.category.dao.JobRepositoryImpl;
import app.category.dao.RecordDao;
import todolist.viewmodel.JobViewModel;
import todolist.viewmodel.JobViewModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListJobWidgetFragment extends Fragment {

    /**
     * The fallback for both the "key_color_theme" and "key_image_theme" reads. No case in either
     * theme switch matches it, so the layout's own colours stay.
     */
    public static final int DEFAULT_THEME = 0;
    public SharedPreferences sharedPreferences;

    public final CalendarViews listAdapterHelper = new CalendarViews();
    public final WidgetPickerDialog widgetHelper = new WidgetPickerDialog();
    public JobViewModel jobViewModel;
    public RecordDao jobDao;
    /**
     * A raw list handed to both recyclers. It is recreated empty on each onViewCreated, so the
     * lists start out empty until jobs are delivered.
     */
    public ArrayList listJob;
    public CardView cardViewList1, cardViewList2;
    public RecyclerView recyclerJobWidget1, recyclerJobWidget2;
    public TextView tvTask1, tvTask2;
    public ImageView imgAddTask1, imgAddTask2;
    public int colorTheme;



    @Override
    public final void onResume() {
        // setupJobWidgets dereferences the card and recycler fields bound in onViewCreated, so it must not run
        // before onViewCreated has assigned them.
        super.onResume();
        setupJobWidgets();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_list_job_widget, container, false);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        sharedPreferences = requireActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        colorTheme = sharedPreferences.getInt("key_color_theme", DEFAULT_THEME);
        int imageTheme = sharedPreferences.getInt("key_image_theme", DEFAULT_THEME);
        cardViewList1 = view.findViewById(R.id.cv_task_1);
        cardViewList2 = view.findViewById(R.id.cv_task_2);
        recyclerJobWidget1 = view.findViewById(R.id.recycler_job_widget_1);
        recyclerJobWidget2 = view.findViewById(R.id.recycler_job_widget_2);
        tvTask1 = view.findViewById(R.id.tv_task1);
        tvTask2 = view.findViewById(R.id.tv_task2);
        imgAddTask1 = view.findViewById(R.id.img_add_task1);
        imgAddTask2 = view.findViewById(R.id.img_add_task_2);

        // Only values 3 to 6 tint the views. For example, colorTheme 4 gives both titles and both
        // add icons themeYellowDark, and a stored 0 or 7 leaves them untouched.
        switch (colorTheme) {
            case 3:
                tvTask1.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeBlueDark));
                tvTask2.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeBlueDark));
                imgAddTask1.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeBlueDark), PorterDuff.Mode.SRC_IN);
                imgAddTask2.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeBlueDark), PorterDuff.Mode.SRC_IN);
                break;
            case 4:
                tvTask1.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeYellowDark));
                tvTask2.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeYellowDark));
                imgAddTask1.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeYellowDark), PorterDuff.Mode.SRC_IN);
                imgAddTask2.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeYellowDark), PorterDuff.Mode.SRC_IN);
                break;
            case 5:
                tvTask1.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeRed));
                tvTask2.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeRed));
                imgAddTask1.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeRed), PorterDuff.Mode.SRC_IN);
                imgAddTask2.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeRed), PorterDuff.Mode.SRC_IN);
                break;
            case 6:
                tvTask1.setTextColor(ContextCompat.getColor(requireContext(), R.color.themePinkDark));
                tvTask2.setTextColor(ContextCompat.getColor(requireContext(), R.color.themePinkDark));
                imgAddTask1.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themePinkDark), PorterDuff.Mode.SRC_IN);
                imgAddTask2.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themePinkDark), PorterDuff.Mode.SRC_IN);
                break;
        }

        // The stored image theme is a drawable resource id, not an index. This switch runs after
        // the colour switch, so a match overrides it: colour theme 3 combined with
        // ic_backgroud_h11 ends up green, not blue dark.
        switch (imageTheme) {
            case R.drawable.ic_background_h8:
            case R.drawable.ic_new_background_1:
            case R.drawable.ic_backgroud_h17:
                tvTask1.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPurpleCategoryChecked));
                tvTask2.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPurpleCategoryChecked));
                imgAddTask1.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPurpleCategoryChecked), PorterDuff.Mode.SRC_IN);
                imgAddTask2.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPurpleCategoryChecked), PorterDuff.Mode.SRC_IN);
                break;
            case R.drawable.ic_backgroud_h11:
                tvTask1.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeGreen));
                tvTask2.setTextColor(ContextCompat.getColor(requireContext(), R.color.themeGreen));
                imgAddTask1.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeGreen), PorterDuff.Mode.SRC_IN);
                imgAddTask2.setColorFilter(ContextCompat.getColor(requireContext(), R.color.themeGreen), PorterDuff.Mode.SRC_IN);
                break;
        }
        listJob = new ArrayList();
        jobDao = AppDatabase.companion.getDatabase(requireContext()).jobDao();
        // The provider is scoped to this fragment, so the same JobViewModel is returned across
        // view re-creations and configuration changes. The factory supplies it with a repository
        // built on the DAO.
        jobViewModel = new ViewModelProvider(this, new JobViewModelFactory(new JobRepositoryImpl(jobDao))).get(JobViewModel.class);
        // Loading starts before the observer is attached. LiveData hands its latest value to an
        // observer once that observer becomes active, so a result that arrives early is still
        // delivered.
        jobViewModel.loadAllJobs();
        LiveData listAllJob = jobViewModel.jobs;
        // Uses the view's lifecycle, so the observer is removed when the view is destroyed and is
        // not stacked again when the view is re-created. Each emission goes to a ResultHandler
        // built with code 7 and this fragment.
        listAllJob.observe(getViewLifecycleOwner(), new ObserverWrapper(new ResultHandler(7, this)));
        // On the first display this runs, and then onResume runs it again. Each call replaces the
        // adapters and click listeners, so repeating it is harmless.
        setupJobWidgets();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupJobWidgets() {
        // Both cards receive the same two widget names. The fixed-size list from Arrays.asList
        // cannot have items added or removed.
        List<String> listCompositeWidget = Arrays.asList(new String[]{"ListMediumAppWidget", "ListLagerAppWidget"});
        // Both recyclers are given the same listJob instance, so they show the same jobs.
        listAdapterHelper.setupEventList(listJob, recyclerJobWidget1, requireContext());
        listAdapterHelper.setupEventList(listJob, recyclerJobWidget2, requireContext());
        // New listener objects are created on every call, with codes 6 and 5. Each one replaces
        // any listener already set on its card.
        cardViewList1.setOnClickListener(new ClickDispatcher(this, 6, listCompositeWidget));
        cardViewList2.setOnClickListener(new ThemeSelectListener(this, 5, listCompositeWidget));
    }
}
