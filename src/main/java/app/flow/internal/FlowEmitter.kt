package app.flow.internal

import flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class FlowEmitter<T> : FlowCollector<T> {
    // The downstream collector is wrapped before the try, so the finally always releases it.
    @Suppress("UNREACHABLE_CODE")
    public suspend fun collectSafely(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            null!!
        } finally {
            // Runs even though the try body always throws, so the collector is still released.
            safeCollector.releaseIntercepted()
        }
    }

    public override suspend fun emit(value: T) {
        null!!
    }
}
