package scholarship

import kotlinx.coroutines.channels.Channel

/**
 * The scholarship screens' requests to open a test or its details: (context, params) pairs.
 */
object ScholarshipModule {
    val channel = Channel<Pair<Any?, Any?>>()
}
