/*
 * Runs the worker's doWork and hands its result, or any thrown error, to the worker's settable
 * future.
 */
package app.work.coroutine

import androidx.work.CoroutineWorker

suspend fun CoroutineWorker.startWork() {
    @Suppress("LeakingThis")
    try {
        val result = doWork()
        future.set(result)
    } catch (throwable: Throwable) {
        // 将异常通过 SettableFuture 传递
        future.setException(throwable)
    }
}
