package bm

import kotlinx.coroutines.channels.Channel

/**
 * Requests to open a course's resources: (context, ResourceEntityModel) pairs.
 */
object LegacyHolderChannel {
    private val channel = Channel<Pair<Any?, Any?>>()

    fun getChannel(): Channel<Pair<Any?, Any?>> = channel
}
