package doubtmodule

import kotlinx.coroutines.channels.Channel

/**
 * The doubt screens' requests to open a screen: (context, bundle) pairs.
 */
object DoubtValtaRa {
    private val channel = Channel<Pair<Any, Any>>()

    fun getChannel(): Channel<Pair<Any, Any>> = channel
}
