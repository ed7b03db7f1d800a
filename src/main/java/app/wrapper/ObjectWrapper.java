/*
 * Binder interface identified by a fixed descriptor string. asInterface returns null for a null
 * binder. It returns the local object when the binder belongs to this process and implements
 * ObjectWrapper, and otherwise wraps the binder in an ObjectWrapperProxy.
 */
package app.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import p4.b_2;

public interface ObjectWrapper extends IInterface {
    abstract class ObjectWrapperStub extends b_2 implements ObjectWrapper {
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return queryLocalInterface instanceof ObjectWrapper ? (ObjectWrapper) queryLocalInterface : new ObjectWrapperProxy(binder);
        }

        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper", 0);
        }
    }
}
