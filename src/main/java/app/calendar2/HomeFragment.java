/*
 * Builds the Home tab and keeps its task sections in step with view models shared across the
 * activity. onCreateView reads the theme from MyPrefs, gets both view models from the activity's
 * ViewModelProvider, seeds the default categories once, binds four section adapters to this
 * fragment's own lists and wires the click listeners. onViewCreated then observes the job and
 * category LiveData, and onResume triggers the loads that feed those observers. The local
 * broadcast receiver is registered in onCreateView and removed in onDestroyView, once per view.
 */
package app.calendar2;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CategoryButtonAdapter;
import app.adapters.JobAdapter;
import app.adapters.JobAdapter2;
import app.adapters.JobAdapter3;
import app.adapters.JobStatusAdapter;
import app.calendar.ResultHandler;
import app.calendar.SwitchCallback;
import app.calendar.UiActionCallback;
import app.category.dao.CategoryDao;
import app.category.dao.CategoryRepositoryImpl;
import app.category.dao.JobRepositoryImpl;
import app.category.dao.RecordDao;
import app.ui.MultiActionClickListener;
import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import todolist.model.Category;
import todolist.model.Job;
import todolist.viewmodel.CategoryViewModel;
import todolist.viewmodel.CategoryViewModelFactory;
import todolist.viewmodel.JobViewModel;
import todolist.viewmodel.JobViewModelFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The Home tab: the tasks of the chosen category in previous / today / future / done-today sections,
 * the category chips, the add button and the links to category management and completed tasks.
 */
public final class HomeFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Set from requireContext in onCreateView and read again in onStart, onResume and
     * onDestroyView, which all come after it in the lifecycle.
     */
    public Context context;
    public JobViewModel jobViewModel;
    public CategoryViewModel categoryViewModel;
    public CategoryDao categoryDao;
    public RecordDao jobDao;
    public int colorTheme;
    public int imageTheme;
    public boolean listCollapsed;
    /**
     * Written by the permission answer, set outright in onCreateView below Android 13 or when
     * already granted, and OR-ed in onResume, which can turn it on but never off.
     */
    public boolean notificationPermissionGranted;

    /**
     * The adapters hold references to these exact lists, so they are final: their contents must be
     * changed in place for the adapters to see them.
     */
    public final ArrayList<Job> allJobs = new ArrayList<>();
    public final ArrayList<Job> previousJobs = new ArrayList<>();
    public final ArrayList<Job> todayJobs = new ArrayList<>();
    public final ArrayList<Job> futureJobs = new ArrayList<>();
    public final ArrayList<Job> doneJobs = new ArrayList<>();
    public final ArrayList<Category> listCategory = new ArrayList<>();

    public RecyclerView recyclerJob, recyclerJobToday, recyclerJobFuture, recyclerJobCompleted, recyclerCategory;
    public RecyclerView.Adapter previousJobAdapter, todayJobAdapter, futureJobAdapter, doneJobAdapter, categoryAdapter;
    public View linerPr, linerTodayJob, linerFutureJob, completedJobLayout, linerEmpty, showTaskDoneText;
    public ImageView imgShowRecyclerJob, imgShowRecyclerViewJob;

    /**
     * A single receiver object per fragment, so onDestroyView unregisters the same instance that
     * onCreateView registered.
     */
    public final JobReceiver jobReceiver = new JobReceiver(this);

    // The answer to the notification request; once granted, the shown tasks get their reminders
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                // A denial stores false too; creating the launcher in a field initializer
                // registers it before the fragment is created, as the Activity Result API
                // requires.
                notificationPermissionGranted = granted;
                // Null until the view model has emitted a list; then nothing is scheduled here and
                // the first emission reaches the observer set in onViewCreated instead.
                List<Job> jobs = jobViewModel.jobs.getValue();
                if (granted && jobs != null) {
                    new SwitchCallback(5, this).invoke(jobs);
                }
            });

    // "dd/MM/yyyy" + "H:m" to epoch millis, or null when the two do not parse
    public static Long parseDateTimeMillis(String dateEnd, String timeEnd) {
        try {
            // The parts are joined with one space to fit the pattern and parsed in the device's
            // default time zone; an empty timeEnd leaves nothing after the space, so parse throws
            // and null is returned. A new formatter per call keeps SimpleDateFormat, which is not
            // thread-safe, unshared.
            return new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(dateEnd + " " + timeEnd).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        context = requireContext();
        // The same MyPrefs file that onStart reads; both themes fall back to 0 when unset.
        SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        colorTheme = prefs.getInt("key_color_theme", 0);
        imageTheme = prefs.getInt("key_image_theme", 0);

        AppDatabase db = AppDatabase.companion.getDatabase(context);
        categoryDao = db.categoryDao();
        jobDao = db.jobDao();
        // Scoped to the activity, so every Home instance and other fragments of that activity get
        // the same view models; the factory is used only when none exists yet.
        categoryViewModel = new ViewModelProvider(requireActivity(), new CategoryViewModelFactory(new CategoryRepositoryImpl(categoryDao))).get(CategoryViewModel.class);
        jobViewModel = new ViewModelProvider(requireActivity(), new JobViewModelFactory(new JobRepositoryImpl(jobDao))).get(JobViewModel.class);
        // The four default categories, ids 1 to 4 in this order, by which the language switch renames them
        if (!prefs.getBoolean("key_check_category", false)) {
            for (String name : new String[]{"Work", "Individual", "Love", "Birthday"}) {
                categoryDao.insert(new Category(0, null, null, name));
            }
            // The flag is written only after all four inserts, so an exception during seeding
            // leaves it unset and seeding runs again on the next onCreateView.
            prefs.edit().putBoolean("key_check_category", true).apply();
        }

        recyclerCategory = view.findViewById(R.id.recycler_category);
        recyclerJob = view.findViewById(R.id.recycler_job_previous);
        recyclerJobToday = view.findViewById(R.id.recycler_job_today);
        recyclerJobFuture = view.findViewById(R.id.recycler_job_future);
        recyclerJobCompleted = view.findViewById(R.id.recycler_job_completed);
        linerPr = view.findViewById(R.id.liner_previous);
        linerTodayJob = view.findViewById(R.id.liner_today);
        linerFutureJob = view.findViewById(R.id.liner_future);
        completedJobLayout = view.findViewById(R.id.liner_completed);
        linerEmpty = view.findViewById(R.id.liner_empty);
        showTaskDoneText = view.findViewById(R.id.tv_show_task_done);
        imgShowRecyclerJob = view.findViewById(R.id.img_show_recycler_job);
        imgShowRecyclerViewJob = view.findViewById(R.id.img_show_recycler_view_job);
        imgShowRecyclerJob.setImageResource(R.drawable.ic_arrow_button);
        imgShowRecyclerViewJob.setImageResource(R.drawable.ic_arrow_button);

        // Each section adapter wraps one of the final lists above and shares the view models and
        // child fragment manager; lifecycleOwner is the fragment itself, not its view lifecycle.
        JobStatusAdapter previousAdapter = new JobStatusAdapter(categoryViewModel, previousJobs, jobViewModel, context, colorTheme, imageTheme, getChildFragmentManager());
        previousAdapter.lifecycleOwner = this;
        JobAdapter2 todayAdapter = new JobAdapter2(categoryViewModel, todayJobs, jobViewModel, context, colorTheme, imageTheme, getChildFragmentManager());
        todayAdapter.lifecycleOwner = this;
        JobAdapter3 futureAdapter = new JobAdapter3(categoryViewModel, futureJobs, jobViewModel, context, colorTheme, imageTheme, getChildFragmentManager());
        futureAdapter.lifecycleOwner = this;
        JobAdapter doneAdapter = new JobAdapter(categoryViewModel, doneJobs, jobViewModel, context, colorTheme, imageTheme, getChildFragmentManager());
        doneAdapter.lifecycleOwner = this;
        previousJobAdapter = previousAdapter;
        todayJobAdapter = todayAdapter;
        futureJobAdapter = futureAdapter;
        doneJobAdapter = doneAdapter;
        categoryAdapter = new CategoryButtonAdapter(listCategory, jobViewModel, colorTheme, imageTheme);
        // The chip position that the dialogs' handlers refilter by: 0, "All", until a chip is tapped
        jobViewModel.categoryPosition.setValue(0);
        recyclerCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerCategory.setAdapter(categoryAdapter);
        for (RecyclerView recycler : new RecyclerView[]{recyclerJob, recyclerJobToday, recyclerJobFuture, recyclerJobCompleted}) {
            recycler.setLayoutManager(new LinearLayoutManager(context));
        }

        // The int given to each shared listener class picks its action: the previous and future
        // headers both use JobListToggleListener with 0 and 1, while
        // ManageCategoryOrToggleListener serves the today header with 1 and the manage link with
        // 0.
        linerPr.setOnClickListener(new JobListToggleListener(this, 0));
        linerTodayJob.setOnClickListener(new ManageCategoryOrToggleListener(this, 1));
        linerFutureJob.setOnClickListener(new JobListToggleListener(this, 1));
        completedJobLayout.setOnClickListener(new MultiActionClickListener(5, this));
        view.findViewById(R.id.tv_manage_category).setOnClickListener(new ManageCategoryOrToggleListener(this, 0));
        showTaskDoneText.setOnClickListener(new TaskCompletedOrToggleListener(this, 0));
        view.findViewById(R.id.img_add_job).setOnClickListener(new AddJobClickListener(this, imageTheme));

        // The activity's calendar belongs to the Calendar tab: collapse it and hide its arrows here
        View calendarView = requireActivity().findViewById(R.id.calendarView);
        ViewGroup.LayoutParams params = calendarView.getLayoutParams();
        params.height = 0;
        calendarView.setLayoutParams(params);
        requireActivity().findViewById(R.id.img_up_calendarView).setVisibility(View.INVISIBLE);
        requireActivity().findViewById(R.id.img_down_calendarView).setVisibility(View.INVISIBLE);

        // Paired with the unregister in onDestroyView, so a recreated view registers again only
        // after the old view removed its registration.
        LocalBroadcastManager.getInstance(context).registerReceiver(jobReceiver, new IntentFilter("send_job_fragment"));
        // Below Android 13 notifications need no runtime grant, so the flag is set at once; from
        // 13 on, the request goes out only when not yet granted, and its answer arrives in
        // permissionLauncher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            notificationPermissionGranted = true;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        UiActionCallback sectionUpdater = new UiActionCallback(3, this);
        SwitchCallback reminderScheduler = new SwitchCallback(5, this);
        // LiveData calls this on the main thread, only while the view is at least started; each
        // list goes to sectionUpdater first, then to reminderScheduler.
        jobViewModel.jobs.observe(getViewLifecycleOwner(), jobs -> {
            sectionUpdater.invoke(jobs);
            reminderScheduler.invoke(jobs);
        });
        ResultHandler categoryUpdater = new ResultHandler(6, this);
        // Each category list goes to the kind-6 ResultHandler through a method reference.
        categoryViewModel.categories.observe(getViewLifecycleOwner(), categoryUpdater::invoke);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set by the widget's add button: open the add-task dialog once
        SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // The flag is cleared before the dialog opens, so later onStart calls, such as returning
        // from another screen, do not open it again.
        if (prefs.getBoolean("key_check_add_job", false)) {
            prefs.edit().putBoolean("key_check_add_job", false).apply();
            // Called directly with a null view instead of a real tap, through the same listener
            // type the add button uses.
            new AddJobClickListener(this, imageTheme).onClick(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MainActivity's start makes two Home tabs and the user's answer reaches the first one's request
        notificationPermissionGranted |= ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        // All tasks first; the selected category chip, if any, reloads its own when the chips rebind
        jobViewModel.loadJobs(-1);
        categoryViewModel.loadCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs the same context and receiver object used at registration; context is still set
        // because onCreateView ran first.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(jobReceiver);
    }
}
