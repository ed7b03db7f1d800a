package app.widget;

import g9.l_2;

import java.util.List;

import x8.i_2;

public final class EmptyListMapper implements l_2 {
    @Override
    public final Object k(Object obj) {
        List list = (List) obj;
        return i_2.a;
    }
}
