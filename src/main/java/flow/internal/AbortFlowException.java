/*
 * Cancellation exception that carries the collector it was thrown for and skips stack capture.
 */
package flow.internal;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final transient FlowCollector<?> collector;

    public AbortFlowException(FlowCollector<?> collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    /**
     * Returns itself with an empty stack trace, so construction records no frames.
     */
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
