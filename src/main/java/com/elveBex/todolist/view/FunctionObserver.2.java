package com.elveBex.todolist.view;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Observer that forwards LiveData changes to a function
public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 callback;

    public FunctionObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final void onChanged(Object data) {
        // Passes the value through unchanged, and the callback's result is ignored.
        this.callback.invoke(data);
    }

    /**
     * Equal to any Observer adapter wrapping an equal callback, so a new wrapper around the same
     * function matches one already registered. hashCode follows the callback to stay consistent.
     */
    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            result = Intrinsics.areEqual(this.callback, ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}
