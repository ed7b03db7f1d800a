package app.widget;

import g9.l_2;

import java.util.List;

import x8.i_2;

public final class SwitchEmptyListMapper implements l_2 {
    public final int id;

    public SwitchEmptyListMapper(int id) {
        this.id = id;
    }

    @Override
    public final Object k(Object obj) {
        // Every id takes the same path: the argument is cast to List, then i_2.a is returned.
        switch (id) {
            case 0: {
                List list = (List) obj;
                return i_2.a;
            }
            default: {
                List list = (List) obj;
                return i_2.a;
            }
        }
    }
}
