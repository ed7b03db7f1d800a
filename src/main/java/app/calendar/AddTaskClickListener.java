/*
 * Handles the click that creates a task from a dialog. It reads title, notes, date and time text
 * from the dialog's views and checks them in order. Only when all pass does it build a Job, insert
 * it through the view model's repository and broadcast a local data-changed intent. It then
 * briefly observes the job list to decide whether to send a month-widget update, shows a success
 * toast, dismisses the dialog and reloads completed jobs. Last, it briefly observes the category
 * position. All collaborators arrive through the constructor and stay in final fields, so the same
 * lists are reused across clicks.
 */
package app.calendar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.elveBex.todolist.R;
import com.elveBex.todolist.utlis.MyApplication;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.category.dao.JobRepository;
import kotlin.jvm.internal.Intrinsics;
import todolist.model.Job;
import todolist.viewmodel.JobViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AddTaskClickListener implements View.OnClickListener {
    public final EditText titleInput;
    public final EditText notesInput;
    public final TextView dateText;
    public final TextView timeText;
    public final Context context;
    public final TextView dateError;
    public final TextView timeError;
    public final Dialog dialog;
    public final JobViewModel jobViewModel;
    public final LifecycleOwner lifecycleOwner;
    public final JobDialogs host;
    /**
     * Shared job list: handed to JobListUpdater as its target and then scanned for an existing job
     * whose dateEnd equals the entered date text.
     */
    public final ArrayList jobs;
    /**
     * Category list handed, together with the view model, to CategorySelectHandler when
     * categoryPosition is observed.
     */
    public final ArrayList listCategory;

    public AddTaskClickListener(
            EditText titleInput,
            EditText notesInput,
            TextView dateText,
            TextView timeText,
            Context context,
            TextView dateError,
            TextView timeError,
            Dialog dialog,
            JobViewModel jobViewModel,
            LifecycleOwner lifecycleOwner,
            JobDialogs host,
            ArrayList jobs,
            ArrayList listCategory
    ) {
        this.titleInput = titleInput;
        this.notesInput = notesInput;
        this.dateText = dateText;
        this.timeText = timeText;
        this.context = context;
        this.dateError = dateError;
        this.timeError = timeError;
        this.dialog = dialog;
        this.jobViewModel = jobViewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.host = host;
        this.jobs = jobs;
        this.listCategory = listCategory;
    }

    @Override
    public final void onClick(View view) {
        JobDialogs host = this.host;
        Context context = this.context;
        Dialog dialog = this.dialog;
        JobViewModel jobViewModel = this.jobViewModel;
        LifecycleOwner owner = this.lifecycleOwner;
        ArrayList jobs = this.jobs;
        ArrayList categories = this.listCategory;
        boolean sameDateFound = false;

        String title = titleInput.getText().toString();
        String notes = notesInput.getText().toString();
        String date = dateText.getText().toString();
        String time = timeText.getText().toString();

        // Checks run title, then date, then time. Only the first failure is reported, and nothing
        // is inserted until all three pass.
        if (title.length() == 0) {
            // An empty title only shows a toast; the date and time error labels keep whatever
            // visibility they already had.
            String msg = context.getString(R.string.please_enter_task_notes);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            boolean dateEmpty = date.length() == 0;
            if (dateEmpty) {
                // Showing one error label hides the other, so after a failed date or time check at
                // most one of the two is visible.
                dateError.setVisibility(View.VISIBLE);
                timeError.setVisibility(View.GONE);
            } else {
                boolean timeEmpty = time.length() == 0;
                if (timeEmpty) {
                    timeError.setVisibility(View.VISIBLE);
                    dateError.setVisibility(View.GONE);
                } else {
                    // Build the new job
                    Job job = new Job(
                            0,
                            title,
                            notes,
                            host.getSelectedCategoryId(),
                            "doing",
                            date,
                            time,
                            "null",
                            "false",
                            8673
                    );

                    JobRepository jobRepository = jobViewModel.jobRepository;
                    // insertJob is called before either broadcast goes out and before the job list
                    // is scanned.
                    jobRepository.insertJob(job);

                    // Broadcast change
                    Intent changeIntent = new Intent("DATA_CHANGED_ACTION");
                    // The broadcast goes through LocalBroadcastManager of the application
                    // instance, so only receivers registered inside this process get it.
                    LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance()).sendBroadcast(changeIntent);

                    // Observe jobs LiveData
                    LiveData jobsLiveData = jobViewModel.jobs;
                    // The scan below reads jobs right after observe returns, so it sees the list
                    // as it stands once any immediate delivery to this updater has finished.
                    JobListUpdater listener = new JobListUpdater(0, jobs);
                    // The observer is bound to owner, delivers the current list at once and is
                    // removed after the date check below.
                    Observer jobsObserver = listener::invoke;
                    jobsLiveData.observe(owner, jobsObserver);

                    // Update the month widget only when no existing job has the same date value
                    boolean hasJobs = !jobs.isEmpty();
                    if (hasJobs) {
                        Iterator iterator = jobs.iterator();
                        while (iterator.hasNext()) {
                            Object itemObj = iterator.next();
                            Job existingJob = (Job) itemObj;
                            String dateEnd = existingJob.dateEnd;
                            // sameDateFound turns true at the first existing job whose dateEnd
                            // equals the entered date text; an empty list leaves it false.
                            if (dateEnd != null && Intrinsics.areEqual(dateEnd, date)) {
                                sameDateFound = true;
                                break;
                            }
                        }
                    } else {
                        sameDateFound = false;
                    }
                    // Removing the observer right after the scan keeps later job-list changes from
                    // reaching this click's updater.
                    jobsLiveData.removeObserver(jobsObserver);

                    // An empty list or no matching dateEnd sends the month-widget update; a match
                    // means that date already had a job, and no update is sent.
                    if (!sameDateFound) {
                        Intent updateWidgetIntent = new Intent("com.elveBex.todolist.ACTION_UPDATE_MONTH_WIDGET");
                        LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance()).sendBroadcast(updateWidgetIntent);
                    }

                    String msgSuccess = context.getString(R.string.added_successful);
                    Toast.makeText(context, msgSuccess, Toast.LENGTH_SHORT).show();

                    dialog.dismiss();

                    // Update completed jobs
                    List<Job> doneJobs = jobRepository.getAllJobs();
                    jobViewModel.completedJobs.setValue(doneJobs);

                    // Observe categoryPosition LiveData
                    LiveData categoryPosition = jobViewModel.categoryPosition;
                    CategorySelectHandler categoryHandler = new CategorySelectHandler(categories, jobViewModel);
                    // Changes to categoryPosition go to CategorySelectHandler together with the
                    // category list.
                    Observer categoryObserver = categoryHandler::invoke;
                    // Because the observer is removed in the same call, CategorySelectHandler runs
                    // only if categoryPosition already holds a value and the owner is at least
                    // started right now.
                    categoryPosition.observe(owner, categoryObserver);
                    // It has refiltered by the current chip; a chip tap loads its own jobs
                    categoryPosition.removeObserver(categoryObserver);
                }
            }
        }
    }
}
