package referral

import kotlinx.coroutines.channels.Channel

/**
 * The referral screens' requests to open a screen: (context, payload) pairs.
 */
object ReferralChannelModule {
    val channel = Channel<Pair<Any?, Any?>>()
}
