/*
 * Confirms a job deletion on click. It deletes the job by id through the repository, drops it from
 * the in-memory jobs list and refreshes completedJobs from the repository. It then signals other
 * components by local broadcast, re-applies the current category selection and closes the dialog.
 * Everything it needs is captured in the constructor and read once per click. The month-widget
 * broadcast goes out only when no remaining job shares the deleted job's end date.
 */
package app.calendar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.category.dao.JobRepository;

import com.elveBex.todolist.R;
import com.elveBex.todolist.utlis.MyApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableCollection;

import todolist.model.Job;
import todolist.viewmodel.JobViewModel;

public final class DeleteJobClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final ArrayList jobs;
    public final JobViewModel jobViewModel;
    /**
     * Used both to delete the row in the repository and to find the matching entry in jobs.
     */
    public final int jobId;
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public final ArrayList listCategory;

    public DeleteJobClickListener(ArrayList jobs, JobViewModel jobViewModel, int jobId, Context context, LifecycleOwner lifecycleOwner, AlertDialog dialog, ArrayList listCategory) {
        this.dialog = dialog;
        this.jobs = jobs;
        this.jobViewModel = jobViewModel;
        this.jobId = jobId;
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.listCategory = listCategory;
    }

    @Override
    public final void onClick(View v) {
        ArrayList jobs = this.jobs;
        JobViewModel jobViewModel = this.jobViewModel;
        int jobId = this.jobId;
        Context context = this.context;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        ArrayList listCategory = this.listCategory;

        Intrinsics.checkNotNullParameter(jobs, "$jobs");
        Intrinsics.checkNotNullParameter(jobViewModel, "$jobViewModel");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "$lifecycleOwner");
        Intrinsics.checkNotNullParameter(listCategory, "$listCategory");

        // Takes the first job whose jobId equals the given one. If none matches, job stays null and
        // the later steps still run.
        Iterator it = jobs.iterator();
        Object found = null;
        while (true) {
            if (it.hasNext()) {
                Object candidate = it.next();
                if (((Job) candidate).jobId == this.jobId) {
                    found = candidate;
                    break;
                }
            } else
                break;
        }
        Job job = (Job) found;
        JobRepository jobRepository = jobViewModel.jobRepository;
        // The repository delete runs whether or not a matching entry was found in the in-memory
        // list.
        jobRepository.deleteJob(jobId);

        // A Kotlin read-only collection that is not a mutable one makes throwCce raise
        // ClassCastException before remove is attempted.
        if (jobs instanceof KMappedMarker && !(jobs instanceof KMutableCollection)) {
            TypeIntrinsics.throwCce(jobs, "kotlin.collections.MutableCollection");
        }

        // With no match, job is null, so remove(null) only drops a null element if the list holds
        // one.
        jobs.remove(job);
        boolean isWidget = false;

        // set when another remaining job shares the deleted job's end date
        if (!jobs.isEmpty()) {
            Iterator<?> iterator = jobs.iterator();
            while (iterator.hasNext()) {
                // When job is null, each dateEnd is compared with null, so a remaining job without
                // an end date sets the flag.
                if (Intrinsics.areEqual(((Job) iterator.next()).dateEnd, job != null ? job.dateEnd : null)) {
                    isWidget = true;
                    break;
                }
            }
        }

        // If two jobs end on date D and one is deleted, the other still matches and no broadcast
        // is sent. Deleting the only job on D, or leaving the list empty, sends it.
        if (!isWidget) {
            Intent intent = new Intent("com.elveBex.todolist.ACTION_UPDATE_MONTH_WIDGET");
            LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance()).sendBroadcast(intent);
        }

        // completedJobs gets the full repository list read after the delete, so the removed job no
        // longer appears.
        List<Job> doneJobs = jobRepository.getAllJobs();
        jobViewModel.completedJobs.setValue(doneJobs);
        Toast.makeText(context, R.string.delete_successful, Toast.LENGTH_SHORT).show();

        // Unlike the month-widget broadcast, this one is sent on every click.
        Intent intent2 = new Intent("DATA_CHANGED_ACTION");
        LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance()).sendBroadcast(intent2);

        // The value emitted by categoryPosition is used by CategoryListHandler as an index into
        // listCategory. The observer is removed once it has run, so clicks do not add up.
        LiveData categoryCount = jobViewModel.categoryPosition;
        CategoryListHandler categoryListHandler = new CategoryListHandler(listCategory, 1, jobViewModel);
        // Each value the observer receives runs the case 1 branch, which loads jobs for the
        // category at that position.
        Observer categoryObserver = categoryListHandler::invoke;
        // When the owner is at least STARTED and categoryPosition holds a value, observe delivers
        // it at once, so the current category reloads a single time. With no value or an inactive
        // owner, nothing is delivered before removal.
        categoryCount.observe(lifecycleOwner, categoryObserver);
        categoryCount.removeObserver(categoryObserver);

        // The dialog closes only after all the steps above have finished.
        dialog.dismiss();
    }
}
