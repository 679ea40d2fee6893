/*
 * Exposes a coroutine Job as a ListenableFuture by delegating every future method to a
 * SettableFuture, which complete fills.
 */
package app.work.future

import androidx.work.impl.utils.futures.SettableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import com.google.common.util.concurrent.ListenableFuture

/**
 * Bridges a job with a [JobListenableFuture].
 */
class JobListenableFuture<R>(
        private val job: Job,
        private val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> by underlying {

    init {
        // Normal completion requires complete to have run already, else require throws;
        // cancellation cancels the future, and another failure sets the cause's own cause when
        // present.
        job.invokeOnCompletion { cause ->
            when {
                cause == null -> require(underlying.isDone)
                cause is CancellationException -> underlying.cancel(true)
                else -> underlying.setException(cause.cause ?: cause)
            }
        }
    }

    fun complete(result: R) {
        underlying.set(result)
    }
}
