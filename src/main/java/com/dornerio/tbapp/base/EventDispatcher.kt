package com.dornerio.tbapp.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hands the shared screens' requests (a banner's deeplink, a target, a current-affairs screen),
 * each paired with its context, to the collector of BaseUiValtaRa's channel, which opens them.
 */
object EventDispatcher {
    /** Sends from a coroutine of its own, so the caller never waits for the collector. */
    fun dispatch(message: Pair<Any?, Any?>) {
        CoroutineScope(Dispatchers.Main).launch {
            BaseUiValtaRa.getChannel().send(message)
        }
    }
}
