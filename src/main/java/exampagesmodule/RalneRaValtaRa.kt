package exampagesmodule

import kotlinx.coroutines.channels.Channel

/**
 * The exam pages' requests to open a screen: (context, params, action) triples.
 */
object RalneRaValtaRa {
    private val channel = Channel<Triple<Any?, Any?, Action>>()

    fun getChannel(): Channel<Triple<Any?, Any?, Action>> = channel

    enum class Action {
        START_ZALTETIA_FRAGMENT
    }
}
