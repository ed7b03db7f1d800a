/*
 * Shared continuation with an empty context whose resumeWith discards every result, so a value or
 * failure passed to it has no effect.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class NoOpContinuation implements Continuation<Object> {

    public static final NoOpContinuation INSTANCE = new NoOpContinuation();

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
    }
}
