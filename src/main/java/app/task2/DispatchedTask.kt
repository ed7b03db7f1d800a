/*
 * Runs one resumption of a dispatched continuation on a scheduler thread. run installs the
 * continuation's thread context, takes the pending state and resumes with a cancellation, an
 * exception or a value, then restores the context. afterTask always follows, and any throwable
 * from the body or from afterTask goes to handleFatalException.
 */
package app.task2

import app.dispatch.DispatchedContinuation
import app.dispatch.ThreadContexts
import app.scheduling.SchedulerTask
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : SchedulerTask() {

    /**
     * run casts this to DispatchedContinuation; any other type throws inside the outer try and is
     * reported as fatal.
     */
    abstract fun getDelegate(): Continuation<T>

    /**
     * Only a ReminderHost state counts as a failure; every other state, null included, is treated
     * as a value.
     */
    open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? ReminderHost<*>)?.cause

    open fun <T> getSuccessfulResult(state: Any?): T =
        state as T

    public open fun onCancellation(state: Any?, cause: CancellationException?): Unit {}

    public abstract fun takeState(): Any?

    final override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            val delegate = getDelegate() as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val context = continuation.context
            val oldValue = ThreadContexts.update(context, delegate.threadContextState)
            // With no undispatched completion to consult, the finally below always restores the
            // old context.
            val undispatchedCompletion = if (oldValue !== ThreadContexts.NO_ELEMENTS) {
                JobHostAlt.undispatchedCompletion(continuation, context, oldValue)
            } else {
                null
            }
            try {
                val ctx = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                // only the cancellable resume modes (1 and 2) look at the job
                val job = if (exception == null && (resumeMode == 1 || resumeMode == 2)) ctx[Job] else null
                // A cancelled job wins over a successful state: onCancellation sees the state
                // first, then the continuation fails with the job's cause.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    onCancellation(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    if (exception != null) (continuation.resumeWith(Result.failure(exception))) else (continuation.resume(getSuccessfulResult<T>(state)))
                }
            } finally {
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContexts.restore(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // afterTask's own failure is captured instead of thrown, so it cannot mask the body's
            // exception.
            val result = kotlin.runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    public fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception == null && finallyException == null) {
            return
        }
        // For example, if the body throws A and afterTask throws B, A is reported with B
        // suppressed. With only one present, that one is reported, and the early return above
        // makes the !! below hold.
        if (exception != null && finallyException != null) {
            exception.addSuppressed(finallyException)
        }
        val finalException = exception ?: finallyException
        val handlerException = "Fatal exception in coroutines machinery for $this. " +
            "Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        CoroutineErrors.handle(getDelegate().context, FatalCoroutineError(handlerException, finalException!!))
    }
}
