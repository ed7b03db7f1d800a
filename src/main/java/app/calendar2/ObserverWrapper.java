package app.calendar2;

import g9.l_2;
import h9.i_2;

/**
 * Adapts an l_2 function to u_2. Equality and hashing follow the wrapped function.
 */
public final class ObserverWrapper implements androidx.lifecycle.u_2, h9.e {

    public final l_2 function;

    public ObserverWrapper(l_2 function) {
        this.function = function;
    }

    @Override
    public l_2 a() {
        return this.function;
    }

    @Override
    public void b(Object value) {
        this.function.k(value);
    }

    @Override
    public boolean equals(Object other) {
        // Two wrappers around an equal function are equal.
        return other instanceof androidx.lifecycle.u_2 && other instanceof h9.e
                ? i_2.a(this.function, ((h9.e) other).a())
                : false;
    }

    @Override
    public int hashCode() {
        // This matches equals, because both use only the function.
        return this.function.hashCode();
    }
}
