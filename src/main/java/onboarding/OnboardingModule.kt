/*
 * Holds one process-wide rendezvous channel of Context values; initOnboardingChannel sends in a
 * new main-dispatcher coroutine that suspends until a consumer receives from getChannel().
 */
package onboarding

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object OnboardingModule {
    private val channel = Channel<Context>()
    fun initOnboardingChannel(onBoardingChannelData: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            getChannel().send(onBoardingChannelData)
        }
    }

    fun getChannel(): Channel<Context> {
        return channel
    }
}
