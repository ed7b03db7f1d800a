/*
 * Adapts a Kotlin one-argument function, here a ResultHandler, to a LiveData Observer: each
 * onChanged value goes straight to invoke. Equality and hash code come from the wrapped function,
 * so two wrappers of the same callback count as one observer.
 */
package app.calendar2;

import androidx.lifecycle.Observer;

import app.calendar.ResultHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {

    public final Function1 callback;

    public FunctionObserver(ResultHandler callback) {
        this.callback = callback;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return callback;
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        // Any other Observer that is also a FunctionAdapter is compared by its delegate.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            Object otherFunction = ((FunctionAdapter) other).getFunctionDelegate();

            result = Intrinsics.areEqual(callback, otherFunction);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }
}
