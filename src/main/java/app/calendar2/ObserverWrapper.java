/*
 * Lets a Kotlin Function1 be registered where an Observer is expected. Each value passed to
 * onChanged goes straight to the function.
 */
package app.calendar2;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Function1 to an Observer. Equality and hashing follow the wrapped function.
 */
public final class ObserverWrapper implements Observer, FunctionAdapter {

    public final Function1 function;

    public ObserverWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public Function1 getFunctionDelegate() {
        return this.function;
    }

    @Override
    public void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public boolean equals(Object other) {
        // Any Observer that is also a FunctionAdapter equals this one when its delegate equals the
        // function. Two wrappers of one function therefore count as the same observer, consistent
        // with hashCode.
        return other instanceof Observer && other instanceof FunctionAdapter
                ? Intrinsics.areEqual(this.function, ((FunctionAdapter) other).getFunctionDelegate())
                : false;
    }

    @Override
    public int hashCode() {
        return this.function.hashCode();
    }
}
