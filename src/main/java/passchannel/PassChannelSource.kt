/*
 * Holds the Application given to initialize and, in Provider, one channel that every caller
 * shares.
 */
package passchannel

import android.app.Application
import kotlinx.coroutines.channels.Channel

object PassChannelSource {
    private const val TAG = "PassChannelSource"
    /**
     * Reading it before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    fun getTag(): String = TAG

    fun initialize(application: Application) {
        this.application = application
    }

    /**
     * Requests to open the pass landing screen: (context, SyriLinActivityParams) pairs.
     */
    object Provider {
        /**
         * A rendezvous channel: send suspends until a receiver takes the pair.
         */
        private val channel = Channel<Pair<Any?, Any?>>()

        fun channel(): Channel<Pair<Any?, Any?>> = channel
    }
}
