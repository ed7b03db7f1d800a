/*
 * Exposes FlowCollector.emit as a reusable three-argument function: the singleton adapter forwards
 * collector, value and continuation to emit and returns whatever emit returns.
 */
package flow.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

public final class SharedFlowEmitters {

    public static final class EmitFunctionAdapter extends h9.h_2 implements Function3<FlowCollector<? super Object>, Object, Continuation<? super Unit>, Object> {

        public static final EmitFunctionAdapter INSTANCE = new EmitFunctionAdapter();

        public EmitFunctionAdapter() {
            // The superclass receives arity 3, the owner class, the member name and its JVM
            // descriptor, describing the emit member that invoke forwards to.
            super(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        }

        @Override
        public final Object invoke(FlowCollector<? super Object> flowCollector, Object value, Continuation<? super Unit> continuation) {
            return flowCollector.emit(value, continuation);
        }
    }

    public static final Function3<FlowCollector<Object>, Object, Continuation<? super Unit>, Object> emitFunction;

    static {
        EmitFunctionAdapter adapter = EmitFunctionAdapter.INSTANCE;
        // The raw Function3 cast re-declares the FlowCollector<? super Object> parameter as
        // FlowCollector<Object>; generics are erased, so nothing is checked at runtime.
        emitFunction = (Function3<FlowCollector<Object>, Object, Continuation<? super Unit>, Object>) (Function3) adapter;
    }
}
