/*
 * Cancels a cancellable continuation when its job is cancelled. For a reusable continuation, it
 * first tries to hand the cause to the DispatchedContinuation's reusableState through
 * compare-and-set loops. Only if that does not happen is the continuation cancelled directly.
 */
package app.task2

import app.dispatch.DispatchedContinuation

class TaskCancelHandler(
    @JvmField val continuation: CancellableHandle<*>
) : JobCancelNode() {

    override fun invoke(cause: Any?): Any? {
        onCancel(cause as Throwable?)
        return Unit
    }

    override fun onCancel(cause: Throwable?) {
        val job = getJob()
        val continuation = this.continuation
        val cancelCause = continuation.cancellationCause(job)
        var postponed = false
        if (continuation.isReusable()) {
            val dispatched = continuation.delegate as DispatchedContinuation<*>
            val updater = DispatchedContinuation.reusableState
            while (true) {
                val state = updater.get(dispatched)
                val l0 = com.google.android.gms.internal.measurement.v0_2.l0
                // When the state is l0, it is swapped for the cause; if another thread changes it
                // first, the outer loop reads it again.
                if (state == l0) {
                    var stored = false
                    while (true) {
                        if (updater.compareAndSet(dispatched, l0, cancelCause)) {
                            stored = true
                            break
                        }
                        if (updater.get(dispatched) !== l0) {
                            break
                        }
                    }
                    if (!stored) {
                        continue
                    }
                } else if (state !is Throwable) {
                    var cleared = true
                    while (!updater.compareAndSet(dispatched, state, null)) {
                        if (updater.get(dispatched) !== state) {
                            cleared = false
                            break
                        }
                    }
                    if (cleared) {
                        break
                    }
                    continue
                }
                // the cause is now held by the reusable state
                postponed = true
                break
            }
        }

        // Only a non-reusable continuation is detached from its parent after cancelling.
        if (!postponed) {
            continuation.cancel(cancelCause)
            if (!continuation.isReusable()) {
                continuation.detachChild()
            }
        }
    }

}
