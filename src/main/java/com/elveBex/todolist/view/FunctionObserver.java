package com.elveBex.todolist.view;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that hands each value to a wrapped callback.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 callback;

    public FunctionObserver(Function1 function) {
        this.callback = function;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return callback;
    }

    /**
     * Called when the data is changed.
     * @param value  The new data
     */
    @Override
    public final void onChanged(Object value) {
        // invoke(value) của Function được gọi
        callback.invoke(value);
    }

    /**
     * Equality is decided from the wrapped callbacks through Intrinsics.areEqual. Only an object that
     * is both an Observer and a FunctionAdapter can be equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (o instanceof Observer && o instanceof FunctionAdapter) {
            Object otherFunction = ((FunctionAdapter) o).getFunctionDelegate();
            return Intrinsics.areEqual(callback, otherFunction);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the callback's hash because equality is decided by the callback.
        return callback.hashCode();
    }
}
