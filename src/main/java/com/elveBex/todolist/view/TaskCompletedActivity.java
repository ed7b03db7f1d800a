/*
 * Shows the jobs whose status is "done", grouped under date headers, on a screen styled by two
 * theme codes saved in shared preferences. onCreate reads those codes, sets the background,
 * toolbar and text colours, and builds view models over the app database. It then fills a
 * RecyclerView adapter with a mixed list of TextItem headers and TaskItem rows from
 * buildCompletedItems. That list is built once from a direct repository read and rebuilt on every
 * emission of the job view model's completedJobs data.
 */
package com.elveBex.todolist.view;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TaskListAdapter;
import app.category.dao.CategoryRepositoryImpl;
import app.category.dao.JobRepositoryImpl;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;

import todolist.model.Job;
import todolist.model.TaskItem;
import todolist.model.TextItem;
import todolist.viewmodel.CategoryViewModel;
import todolist.viewmodel.CategoryViewModelFactory;
import todolist.viewmodel.JobViewModel;
import todolist.viewmodel.JobViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TaskCompletedActivity extends AppCompatActivity {
    /**
     * Fallback for both preference reads; a colour code of 0 matches no numbered case, so an unset
     * theme is styled by its background image alone.
     */
    public static final int DEFAULT_THEME_CODE = 0;

    public ImageView imgBack;
    public RecyclerView recyclerCompleteJobs;
    public ConstraintLayout linearBackgroundComplete;
    public SharedPreferences sharedPreferences;
    public JobViewModel jobViewModel;
    public TaskListAdapter completeJobAdapter;
    public TextView titleCompleteTask;
    public TextView tvShowTime;
    public LinearLayout topbarComplete;

    @Override
    @SuppressLint("MissingInflatedId")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_completed);

        this.sharedPreferences = this.getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Codes 1 to 6 pick a fixed colour scheme in the switch below; any other value, including
        // the default 0, falls to the default branch.
        int colorTheme = this.sharedPreferences.getInt("key_color_theme", DEFAULT_THEME_CODE);
        // Holds a drawable resource id, used directly as the background and compared against
        // R.drawable ids; with the default 0, setBackgroundResource clears the background.
        int imageTheme = this.sharedPreferences.getInt("key_image_theme", DEFAULT_THEME_CODE);

        // Initialize Views
        this.imgBack = this.findViewById(R.id.img_back);
        this.recyclerCompleteJobs = this.findViewById(R.id.recyclerView);
        this.linearBackgroundComplete = this.findViewById(R.id.linear_background_complete);
        TextView tvNoComplete = this.findViewById(R.id.tv_no_complete);
        this.titleCompleteTask = this.findViewById(R.id.title_complete_task);
        LinearLayout linearVectorComplete = this.findViewById(R.id.linear_vector_complete);
        ImageView imageVectorComplete = this.findViewById(R.id.imageView_complete);
        this.topbarComplete = this.findViewById(R.id.toolbar_complete);
        this.tvShowTime = this.findViewById(R.id.tv_showText);

        // Apply the background image, then adjust toolbar and text colors for the chosen theme
        this.linearBackgroundComplete.setBackgroundResource(imageTheme);

        switch (colorTheme) {
            case 1:
                this.linearBackgroundComplete.setBackgroundResource(R.drawable.ic_white_backgroud);
                break;
            case 2:
                // On the black background only the time text turns white; the title and back icon
                // keep their layout colours.
                this.tvShowTime.setTextColor(ContextCompat.getColor(this, R.color.white));
                this.linearBackgroundComplete.setBackgroundResource(R.drawable.ic_black_backgroud);
                break;
            case 3:
                this.topbarComplete.setBackgroundResource(R.color.themeBlue);
                break;
            case 4:
                this.topbarComplete.setBackgroundResource(R.color.themeYellow);
                break;
            case 5:
                this.topbarComplete.setBackgroundResource(R.color.themeRed);
                break;
            case 6:
                this.topbarComplete.setBackgroundResource(R.color.themePink);
                break;
            default:
                // Image h8, tested here, and images h3, h5 and h9, tested below, get a transparent
                // toolbar plus white title, time text and back icon. ic_new_background_1 and any
                // other image get only the transparent toolbar.
                if (imageTheme != R.drawable.ic_background_h8) {
                    if (imageTheme == R.drawable.ic_new_background_1) {
                        this.topbarComplete.setBackgroundResource(R.color.colorTransparent);
                        // Leaves the outer switch directly, skipping the inner switch.
                        break;
                    }

                    switch (imageTheme) {
                        case R.drawable.ic_backgroud_h3:
                            this.topbarComplete.setBackgroundResource(R.color.colorTransparent);
                            this.titleCompleteTask.setTextColor(ContextCompat.getColor(this, R.color.white));
                            this.tvShowTime.setTextColor(ContextCompat.getColor(this, R.color.white));
                            // SRC_IN replaces the icon's colours with white while keeping its
                            // transparent areas, so the arrow shape stays visible on a dark image.
                            this.imgBack.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                            break;
                        case R.drawable.ic_backgroud_h5:
                            this.topbarComplete.setBackgroundResource(R.color.colorTransparent);
                            this.titleCompleteTask.setTextColor(ContextCompat.getColor(this, R.color.white));
                            this.tvShowTime.setTextColor(ContextCompat.getColor(this, R.color.white));
                            this.imgBack.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                            break;
                        case R.drawable.ic_backgroud_h9:
                            this.topbarComplete.setBackgroundResource(R.color.colorTransparent);
                            this.titleCompleteTask.setTextColor(ContextCompat.getColor(this, R.color.white));
                            this.tvShowTime.setTextColor(ContextCompat.getColor(this, R.color.white));
                            this.imgBack.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                            break;
                        default:
                            this.topbarComplete.setBackgroundResource(R.color.colorTransparent);
                            break;
                    }
                } else {
                    this.imgBack.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                    this.topbarComplete.setBackgroundResource(R.color.colorTransparent);
                    this.titleCompleteTask.setTextColor(ContextCompat.getColor(this, R.color.white));
                    this.tvShowTime.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
                break;
        }

        // Initialize ViewModels
        JobRepositoryImpl jobRepository = new JobRepositoryImpl(AppDatabase.companion.getDatabase(this).jobDao());
        // A ViewModelProvider scoped to this activity returns the same JobViewModel across
        // configuration changes, so the observed data outlives a rotation.
        this.jobViewModel = new ViewModelProvider(this, new JobViewModelFactory(jobRepository)).get(JobViewModel.class);
        CategoryRepositoryImpl categoryRepository = new CategoryRepositoryImpl(AppDatabase.companion.getDatabase(this).categoryDao());
        CategoryViewModel categoryViewModel = new ViewModelProvider(this, new CategoryViewModelFactory(categoryRepository)).get(CategoryViewModel.class);

        // Initialize RecyclerView
        this.completeJobAdapter = new TaskListAdapter(this, colorTheme, imageTheme);
        this.recyclerCompleteJobs.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerCompleteJobs.setAdapter(this.completeJobAdapter);

        // Observe data
        Function1<List<Job>, Unit> onJobsChanged = jobs -> {
            ArrayList<Job> doneJobs = new ArrayList<>();
            for (Job job : jobs) {
                if ("done".equals(job.status)) {
                    doneJobs.add(job);
                }
            }
            // The raw List cast passes the mixed header and task list to the adapter.
            this.completeJobAdapter.setItems((List) buildCompletedItems(doneJobs));
            this.completeJobAdapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        };
        // LiveData ties this observer to the activity lifecycle: updates arrive only while the
        // screen is started, and the observer is removed on destroy.
        this.jobViewModel.completedJobs.observe(this, new FunctionObserver(onJobsChanged));

        // Handle back button
        this.imgBack.setOnClickListener(v -> finish());

        // Load completed jobs
        Iterable<Job> allJobs = this.jobViewModel.jobRepository.getAllJobs();
        ArrayList<Job> doneJobsFiltered = new ArrayList<>();
        for (Job job : allJobs) {
            if ("done".equals(job.status)) {
                doneJobsFiltered.add(job);
            }
        }
        ArrayList<Object> items = buildCompletedItems(doneJobsFiltered);

        this.completeJobAdapter.setItems((List) items);
        this.completeJobAdapter.notifyDataSetChanged();
    }

    /**
     * Groups jobs by dateEnd, then emits for each date a TextItem header followed by a TaskItem
     * for each done job in that group. For example, A(d1), B(d2), C(d1) gives [d1, A, C, d2, B].
     * An empty input gives an empty list. Jobs with a null dateEnd are dropped. A date whose jobs
     * are all not done still gets a header with no rows, though both callers pass only done jobs.
     */
    public static ArrayList<Object> buildCompletedItems(ArrayList<Job> jobs) {
        ArrayList<Object> items = new ArrayList<>();

        // Group by dateEnd
        Map<String, List<Job>> grouped = new LinkedHashMap<>();
        Iterator<Job> jobsIterator = jobs.iterator();

        while (jobsIterator.hasNext()) {
            Job element = jobsIterator.next();

            String dateEnd = element.dateEnd;
            List<Job> dateJobs = grouped.get(dateEnd);

            // The first job for a date creates its list. A null dateEnd is a valid key here and
            // forms its own group.
            if (dateJobs == null) {
                ArrayList<Job> newDateJobs = new ArrayList<>();
                grouped.put(dateEnd, newDateJobs);
                dateJobs = newDateJobs;
            }

            dateJobs.add(element);
        }

        // Add completed jobs
        Set<Map.Entry<String, List<Job>>> entries = grouped.entrySet();
        Iterator<Map.Entry<String, List<Job>>> entryIterator = entries.iterator();

        while (entryIterator.hasNext()) {
            Map.Entry<String, List<Job>> entry = entryIterator.next();
            String date = entry.getKey();
            List<Job> groupJobs = entry.getValue();

            // Skips the group of jobs with no end date, so they get neither a header nor rows.
            if (date == null) {
                continue;
            }

            // Add date header
            items.add(new TextItem(date));

            // Add done jobs for this date
            Iterator<Job> jobIterator = groupJobs.iterator();

            while (jobIterator.hasNext()) {
                Job job = jobIterator.next();

                if ("done".equals(job.status)) {
                    int taskItemId = job.jobId;
                    String taskItemName = job.name;
                    String taskItemDateEnd = job.dateEnd;
                    String timeEnd = job.timeEnd;
                    // A null time or note becomes an empty string before reaching TaskItem. The
                    // name is passed through unchanged, and dateEnd is non-null here because
                    // null-date groups were skipped above.
                    String taskItemTimeEnd = timeEnd == null ? "" : timeEnd;
                    String note = job.note;
                    String taskItemNote = note == null ? "" : note;
                    String status = job.status;
                    String taskStatus = status == null ? "" : status;

                    // Add TaskItem to item list
                    items.add(new TaskItem(
                            taskItemId,
                            taskItemName,
                            taskItemDateEnd,
                            taskItemTimeEnd,
                            taskItemNote,
                            taskStatus
                    ));
                }
            }
        }

        return items;
    }
}
