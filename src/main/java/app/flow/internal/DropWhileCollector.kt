/*
 * Skips leading values while the predicate holds, then forwards every later value.
 */
package app.flow.internal

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class DropWhileCollector<T>(
    val dropFlag: Ref.BooleanRef,
    val collector: FlowCollector<T>,
    val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    public override suspend fun emit(value: T) {
        if (dropFlag.element) {
            collector.emit(value)
            return
        }
        if (predicate(value)) return
        // Once set, the flag bypasses the predicate, so predicate x < 3 on 1, 4, 2 forwards 4 and
        // 2.
        dropFlag.element = true
        collector.emit(value)
    }
}
