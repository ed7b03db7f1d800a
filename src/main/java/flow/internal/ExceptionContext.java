/*
 * Coroutine context wrapper pairing a delegate with a Throwable; none of the four overrides reads
 * exception, which is reachable only through the public field.
 */
package flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

// Delegates every context operation and keeps the exception it was created for.
public final class ExceptionContext implements CoroutineContext {

    public final Throwable exception;
    public final CoroutineContext delegate;

    public ExceptionContext(CoroutineContext delegate, Throwable exception) {
        this.exception = exception;
        this.delegate = delegate;
    }

    /**
     * plus and minusKey return the delegate's result directly, so the returned context is not an
     * ExceptionContext and no longer carries the exception.
     */
    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return this.delegate.plus(context);
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return this.delegate.get(key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return this.delegate.minusKey(key);
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return this.delegate.fold(initial, operation);
    }
}
