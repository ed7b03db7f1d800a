package app.widget;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

public final class SwitchEmptyListMapper implements Function1 {
    public final int id;

    public SwitchEmptyListMapper(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every id takes the same path: the argument is cast to List, then Unit.INSTANCE is returned.
        switch (id) {
            case 0: {
                List list = (List) obj;
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) obj;
                return Unit.INSTANCE;
            }
        }
    }
}
