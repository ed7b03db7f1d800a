package app.calendar;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

/**
 * Handles the result of the review-info request. On success it starts the Play in-app review flow.
 */
public final class ReviewFlowListener implements t4.d_2 {
    public final j6.f_2 manager;
    public final Activity activity;

    public ReviewFlowListener(j6.f_2 manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void a(t4.i_2 requestTask) {
        j6.f_2 manager = this.manager;
        h9.i_2.e(manager, "$manager");
        Activity activity = this.activity;
        h9.i_2.e(activity, "$context");
        h9.i_2.e(requestTask, "requestTask");
        if (requestTask.k()) {
            j6.b_2 reviewInfo = (j6.b_2) requestTask.h();
            t4.t_2 flowTask;
            // When reviewInfo.b() is true, no activity is started and flowTask comes from
            // t4.l_2.d(null).
            if (reviewInfo.b()) {
                flowTask = t4.l_2.d(null);
            } else {
                // The wrapper activity gets the confirmation intent, the current system UI
                // visibility and a receiver tied to completionSource. flowTask completes through
                // that source.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                t4.j_2 completionSource = new t4.j_2<>();
                intent.putExtra("result_receiver", new j6.e(manager.b, completionSource));
                activity.startActivity(intent);
                flowTask = completionSource.a;
            }
            h9.i_2.d(flowTask, "launchReviewFlow(...)");
            flowTask.m(new androidx.activity.h_2());
            l0.d_2 completeListener = new l0.d_2(10);
            flowTask.c(t4.k_2.a, completeListener);
        } else {
            // A failed request only logs, and no review flow is shown.
            Log.i("inAppReview", "Failed to request review flow: ");
        }
    }
}
