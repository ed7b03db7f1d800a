/*
 * ObjectWrapper used for non-local binders, built from the binder and the shared descriptor
 * string.
 */
package app.wrapper;

import android.os.IBinder;

import p4.a_2;

public final class ObjectWrapperProxy extends a_2 implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper", 0);
    }
}
