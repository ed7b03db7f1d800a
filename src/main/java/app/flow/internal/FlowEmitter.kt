package app.flow.internal

import flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class FlowEmitter<T> : FlowCollector<T> {
    // The downstream collector is always null here, so collecting fails with a NullPointerException.
    @Suppress("UNREACHABLE_CODE")
    public suspend fun collectSafely() {
        val safeCollector = SafeCollector(null as FlowCollector<T>, coroutineContext)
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
