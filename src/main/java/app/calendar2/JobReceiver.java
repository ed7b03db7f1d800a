/*
 * Listens for a broadcast carrying a job as JSON under the "key_job" extra. It converts the JSON
 * with JsonConverter and hands the resulting Job to the fragment's JobViewModel.updateJob.
 */
package app.calendar2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import todolist.model.Job;
import com.elveBex.todolist.util.JsonConverter;
import todolist.viewmodel.JobViewModel;

public final class JobReceiver extends BroadcastReceiver {

    public final HomeFragment fragment;

    public JobReceiver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String json;
        Job job;
        // A null intent, a missing extra or a null conversion result ends the call with no update.
        if (intent == null || (json = intent.getStringExtra("key_job")) == null || (job = (Job) new JsonConverter().fromJson(json)) == null) {
            return;
        }
        JobViewModel jobViewModel = this.fragment.jobViewModel;
        jobViewModel.updateJob(job);
    }
}
