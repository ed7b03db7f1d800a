/*
 * Adapts a Play services success callback to a Kotlin function: onSuccess passes the task result,
 * uncast, straight to callback, and kind is stored but not read by onSuccess.
 */
package app.adapter;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Kind 4: hands the AppUpdateInfo of MainActivity.onResume to the wrapped callback.
 */
public final class SuccessCallback implements OnSuccessListener<Object> {
    public final int kind;
    public final Function1 callback;

    public SuccessCallback(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        callback.invoke(result);
    }
}
