/*
 * Runs the flow's block against a context-bound wrapper of the given collector and releases the
 * wrapper afterwards.
 */
package app.flow.internal

import flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

abstract class AbstractFlow<T> : Flow<T> {
    public final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            (this as SafeFlow<T>).block(safeCollector)
        } finally {
            // This runs even when the block throws.
            safeCollector.releaseIntercepted()
        }
    }
}
