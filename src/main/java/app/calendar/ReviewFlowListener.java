/*
 * Runs when the in-app review request task finishes. On success it starts the review flow on the
 * stored activity with the returned ReviewInfo; otherwise it logs a line.
 */
package app.calendar;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager manager;
    public final Activity activity;

    public ReviewFlowListener(ReviewManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> requestTask) {
        ReviewManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$context");
        Intrinsics.checkNotNullParameter(requestTask, "requestTask");
        if (requestTask.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) requestTask.getResult();
            // The flow task is only checked for null and has no listener, so its outcome is not
            // seen here.
            Task flowTask = manager.launchReviewFlow(activity, reviewInfo);
            Intrinsics.checkNotNullExpressionValue(flowTask, "launchReviewFlow(...)");
        } else {
            // The log message carries no detail from the failed task.
            Log.i("inAppReview", "Failed to request review flow: ");
        }
    }
}
