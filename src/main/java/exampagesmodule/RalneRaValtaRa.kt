package exampagesmodule

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The exam pages' requests to open a screen: (context, params, action) triples.
 */
object RalneRaValtaRa {
    private val channel = Channel<Triple<Any?, Any?, Action>>()

    fun getChannel(): Channel<Triple<Any?, Any?, Action>> = channel

    /** Hands the request to the collector; the send waits on the main dispatcher until it is taken. */
    fun start(event: Triple<Any?, Any?, Action>) {
        CoroutineScope(Dispatchers.Main).launch { channel.send(event) }
    }

    enum class Action {
        START_ZALTETIA_FRAGMENT
    }
}
