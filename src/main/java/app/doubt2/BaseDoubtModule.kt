/*
 * Passes each pair to whoever receives from a shared rendezvous channel, sending from a new
 * main-dispatcher coroutine so the caller never suspends.
 */
package app.doubt2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object BaseDoubtModule {

    val channel: Channel<Pair<Any, Any>> = Channel()

    fun initBaseDoubtCourseValtaRa(baseDoubtValtaRaData: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.Main).launch {
            channel.send(baseDoubtValtaRaData)
        }
    }
}
