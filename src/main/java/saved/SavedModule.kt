package saved

import kotlinx.coroutines.channels.Channel

/**
 * The saved items' requests to open a screen: (context, params) pairs.
 */
object SavedModule {
    val channel = Channel<Pair<Any?, Any?>>()
}
