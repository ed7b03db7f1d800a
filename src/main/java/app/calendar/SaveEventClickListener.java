/*
 * Saves an edited job when the dialog's save button is tapped. onClick reads and trims four text
 * fields, builds a Job with the listener's fixed id, its ringtone and the owner's selected
 * category, and sends it to the view model. It then refreshes completedJobs and categoryPosition
 * through observers that are attached and removed within the same call. A local broadcast goes out
 * only when the end date was changed.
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
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elveBex.todolist.R;
import com.elveBex.todolist.utlis.MyApplication;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import todolist.model.Job;
import todolist.viewmodel.JobViewModel;

public final class SaveEventClickListener implements View.OnClickListener {
    public final EditText titleInput;
    public final EditText noteInput;
    public final TextView dateView;
    public final TextView timeView;
    public final int jobId;
    public final JobDialogs owner;
    public final String ringtone;
    public final JobViewModel jobViewModel;
    public final LifecycleOwner lifecycleOwner;
    /**
     * The date the dialog opened with. If the saved date text differs from it, the month-widget
     * broadcast is sent.
     */
    public final String jobDate;
    public final Context context;
    public final Dialog dialog;
    public final ArrayList jobs;
    public final ArrayList listCategory;

    public SaveEventClickListener(EditText titleInput, EditText noteInput, TextView dateView, TextView timeView, int jobId, JobDialogs owner, String ringtone, JobViewModel jobViewModel, LifecycleOwner lifecycleOwner, String jobDate, Context context, Dialog dialog, ArrayList jobs, ArrayList listCategory) {
        this.titleInput = titleInput;
        this.noteInput = noteInput;
        this.dateView = dateView;
        this.timeView = timeView;
        this.jobId = jobId;
        this.owner = owner;
        this.ringtone = ringtone;
        this.jobViewModel = jobViewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.jobDate = jobDate;
        this.context = context;
        this.dialog = dialog;
        this.jobs = jobs;
        this.listCategory = listCategory;
    }

    @Override
    public final void onClick(View view) {
        int jobId = this.jobId;
        JobDialogs owner = this.owner;
        // Each captured value is checked first, and a null one throws NullPointerException before
        // any field is read or anything is saved.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        String ring = this.ringtone;
        Intrinsics.checkNotNullParameter(ring, "$ringtion");
        JobViewModel jobViewModel = this.jobViewModel;
        Intrinsics.checkNotNullParameter(jobViewModel, "$jobViewModel");
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        Intrinsics.checkNotNullParameter(lifecycleOwner, "$lifecycleOwner");
        String jobDate = this.jobDate;
        Intrinsics.checkNotNullParameter(jobDate, "$date");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        ArrayList jobs = this.jobs;
        Intrinsics.checkNotNullParameter(jobs, "$jobs");
        ArrayList listCategory = this.listCategory;
        Intrinsics.checkNotNullParameter(listCategory, "$listCategory");
        // Trimming strips outer whitespace, so "  a b " is saved as "a b".
        String jobContent = StringsKt.trim((CharSequence) this.titleInput.getText().toString()).toString();
        String jobNotes = StringsKt.trim((CharSequence) this.noteInput.getText().toString()).toString();
        String dateEnd = StringsKt.trim((CharSequence) this.dateView.getText().toString()).toString();
        String timeEnd = StringsKt.trim((CharSequence) this.timeView.getText().toString()).toString();
        // jobId was fixed when the listener was built, so every tap saves under that id.
        Job updateJob = new Job(jobId, jobContent, jobNotes, owner.getSelectedEditCategoryId(), null, dateEnd, timeEnd, ring, null, 12784);
        jobViewModel.updateJob(updateJob);
        MutableLiveData completedJobs = jobViewModel.completedJobs;
        ResultHandler jobsUpdater = new ResultHandler(0, jobs);
        Observer completedObserver = jobsUpdater::invoke;
        // Attached before the setValue below so that it receives the fresh list. LiveData may also
        // hand it the current value at once if the owner is started.
        completedJobs.observe(lifecycleOwner, completedObserver);
        // Only a changed date sends ACTION_UPDATE_MONTH_WIDGET through the app-wide
        // LocalBroadcastManager; edits to the title, notes or time do not.
        if (!Intrinsics.areEqual(dateEnd, jobDate)) {
            Intent intent = new Intent("com.elveBex.todolist.ACTION_UPDATE_MONTH_WIDGET");
            LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance()).sendBroadcast(intent);
        }
        Toast.makeText(context, context.getString(R.string.update_successful), Toast.LENGTH_SHORT).show();
        // The dialog closes before completedJobs and categoryPosition are refreshed, so those refreshes do
        // not depend on the dialog still showing.
        dialog.dismiss();
        // setValue must run on the main thread and notifies active observers synchronously, which
        // is why removing the observer right after is enough.
        completedJobs.setValue(jobViewModel.jobRepository.getAllJobs());
        // The observer has copied the new list; like the category listener below, it is
        // removed once it has run, so saves do not add up.
        completedJobs.removeObserver(completedObserver);
        LiveData categoryPosition = jobViewModel.categoryPosition;
        // The category listener watches categoryPosition with the same lifecycle owner as the
        // completed-jobs observer.
        CategorySelectedListener categoryListener = new CategorySelectedListener(listCategory, jobViewModel);
        Observer categoryObserver = categoryListener::invoke;
        // observe hands categoryObserver the current value, if one is set and the owner is at
        // least started, before the next line detaches it. So it runs at most once per save.
        categoryPosition.observe(lifecycleOwner, categoryObserver);
        categoryPosition.removeObserver(categoryObserver);
    }
}
