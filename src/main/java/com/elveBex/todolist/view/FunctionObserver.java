package com.elveBex.todolist.view;

import androidx.lifecycle.Observer;

import app.calendar.SwitchCallback;
import g9.l_2;

import h9.e;
import h9.i_2;

/**
 * Observer that hands each value to a wrapped callback.
 */
public final class FunctionObserver implements Observer, e {
    public final l_2 callback;

    public FunctionObserver(SwitchCallback function) {
        this.callback = function;
    }

    @Override
    public final l_2 a() {
        return callback;
    }

    /**
     * Called when the data is changed.
     * @param value  The new data
     */
    @Override
    public final void onChanged(Object value) {
        // invoke(value) của Function được gọi
        callback.k(value);
    }

    /**
     * Equality is decided from the wrapped callbacks through i_2.a. Only an object that is both an
     * Observer and an e can be equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (o instanceof Observer && o instanceof e) {
            l_2 otherFunction = ((e) o).a();
            return i_2.a(callback, otherFunction);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the callback's hash because equality is decided by the callback.
        return callback.hashCode();
    }
}
