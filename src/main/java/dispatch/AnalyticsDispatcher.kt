package dispatch

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Carries the masterclass click events, each paired with the context it came from, to the
 * handler that opens their screens (MasterclassValtaRaHandler reads the channel).
 */
object AnalyticsDispatcher {
    private const val TAG = "AnalyticsDispatcher"
    lateinit var application: Application

    /** Rendezvous channel: a send waits until the handler takes the pair. */
    private val channel = Channel<Pair<Any?, Any>>()

    fun getTag(): String = TAG

    fun initialize(application: Application) {
        this.application = application
    }

    fun getChannel(): Channel<Pair<Any?, Any>> = channel

    /** Hands the pair on from a coroutine of its own, so the caller never waits. */
    fun dispatch(message: Pair<Any?, Any>) {
        CoroutineScope(Dispatchers.Default).launch {
            channel.send(message)
        }
    }

    fun post(message: Pair<Any?, Any>) = dispatch(message)
}
