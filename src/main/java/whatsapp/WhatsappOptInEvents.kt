package whatsapp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Requests to ask for the WhatsApp opt-in: (context, OptInConfirmationFragmentBundle) pairs.
 */
object WhatsappOptInEvents {
    private val channel = Channel<Pair<Any, Any>>()

    fun getChannel(): Channel<Pair<Any, Any>> = channel

    /** Each call sends from its own coroutine, so the caller never waits for the receiver. */
    fun emit(event: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.Main).launch {
            channel.send(event)
        }
    }
}
