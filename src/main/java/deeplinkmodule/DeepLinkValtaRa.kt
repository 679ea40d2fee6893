package deeplinkmodule

import kotlinx.coroutines.channels.Channel

/**
 * Deep links' requests to open a screen: (context, bundle) pairs, a TestQuestionActivityBundle or
 * a DoubtBundle.
 */
object DeepLinkValtaRa {
    private val channel = Channel<Pair<Any?, Any?>>()

    fun getChannel(): Channel<Pair<Any?, Any?>> = channel
}
