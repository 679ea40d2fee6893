package app.asmtest

import android.app.Application
import android.util.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * TestModule
 *
 * Holds the application and a channel for test-related events.
 */
object TestModule {
    val tag: String = "TestModule"

    /**
     * Default capacity is rendezvous, so each send suspends until a receiver takes the pair.
     */
    val testChannel: Channel<Pair<Any, Any>> = Channel()

    lateinit var application: Application

    /**
     * Initialize with Application context.
     */
    fun init(application: Application) {
        this.application = application
    }

    /**
     * Sends the given data to [testChannel] from a new coroutine.
     */
    fun sendTestChannelData(testChannelData: Pair<Any, Any>) {
        // A fresh scope is made per call and not kept, so a pending send cannot be cancelled from
        // here.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            testChannel.send(testChannelData)
        }
    }
}
