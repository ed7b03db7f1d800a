/*
 * Adapts a Play services success callback to a Kotlin function: onSuccess passes the task result,
 * uncast, straight to callback, and kind is stored but not read by onSuccess.
 */
package app.callback;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Kind 6: hands the AppUpdateInfo of MainActivity.onCreate to the wrapped callback.
 */
public final class CallbackWrapper implements OnSuccessListener<Object> {
    public final int kind;
    public final Function1 callback;

    public CallbackWrapper(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        callback.invoke(result);
    }
}
