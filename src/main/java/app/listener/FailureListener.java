/*
 * onFailure writes the exception to the error log under the inAppReview tag; kind is stored but
 * not consulted, and nothing is retried or shown.
 */
package app.listener;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Kind 9: a failed in-app review request (MainActivity.requestReview) is only logged.
 */
public final class FailureListener implements OnFailureListener {
    public final int kind;

    public FailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.e("inAppReview", "Failed to request review flow", e);
    }
}
