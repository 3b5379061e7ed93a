// Stand-in for the background-task helpers of Anko (org.jetbrains.anko, not served by Maven Central) that the
// app uses: doAsync runs a task on a background thread and logs what it throws; doAsyncResult runs one and
// hands back its result (or what it threw) through a Future.
package org.jetbrains.anko

import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** What a background task runs against: a weak reference to the object that started it. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private object BackgroundExecutor {
    val executor: ExecutorService = Executors.newFixedThreadPool(2 * Runtime.getRuntime().availableProcessors()) { runnable ->
        Thread(runnable, "anko-background").apply { isDaemon = true }
    }
}

/**
 * Unlike Anko, there is no exception-handler parameter; a throw is logged here, where Anko prints
 * its stack trace.
 */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return BackgroundExecutor.executor.submit(Callable<Unit> {
        try {
            context.task()
        } catch (throwable: Throwable) {
            Log.e("Anko", "doAsync task failed", throwable)
        }
    })
}

fun <T, R> T.doAsyncResult(task: AnkoAsyncContext<T>.() -> R): Future<R> {
    val context = AnkoAsyncContext(WeakReference(this))
    return BackgroundExecutor.executor.submit(Callable { context.task() })
}
