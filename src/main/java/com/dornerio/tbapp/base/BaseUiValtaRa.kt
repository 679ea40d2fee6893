package com.dornerio.tbapp.base

import kotlinx.coroutines.channels.Channel

/**
 * The shared screens' requests to open a banner link, target or current-affairs screen: (context, bundle) pairs.
 */
object BaseUiValtaRa {
    private val channel = Channel<Pair<Any?, Any?>>()

    fun getChannel(): Channel<Pair<Any?, Any?>> = channel
}
