/*
 * Casts its argument to List and returns Unit.INSTANCE; a non-List argument throws
 * ClassCastException.
 */
package app.widget;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

public final class EmptyListMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        return Unit.INSTANCE;
    }
}
