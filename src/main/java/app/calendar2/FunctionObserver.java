package app.calendar2;

import app.calendar.ResultHandler;

public final class FunctionObserver implements androidx.lifecycle.u_2, h9.e {

    public final g9.l_2 callback;

    public FunctionObserver(ResultHandler callback) {
        this.callback = callback;
    }

    @Override
    public final g9.l_2 a() {
        return callback;
    }

    @Override
    public final void b(Object value) {
        // Each observed value goes straight to the callback.
        callback.k(value);
    }

    /**
     * Two observers are equal when they wrap equal callbacks, matching hashCode below.
     */
    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (other instanceof androidx.lifecycle.u_2 && other instanceof h9.e) {
            g9.l_2 otherFunction = ((h9.e) other).a();

            result = h9.i_2.a(callback, otherFunction);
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
