/*
 * Holds the Application set by init and an unbuffered channel of pairs; application must be set
 * before it is read.
 */
package velrivio

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object VelriVio {
    lateinit var application: Application

    val channel: Channel<Pair<Any, Any>> = Channel()

    fun init(application: Application) {
        this.application = application
    }

    fun sendChannelData(channelData: Pair<Any, Any>) {
        // Each call starts its own main-thread coroutine, which stays suspended until a receiver
        // takes the pair.
        CoroutineScope(Dispatchers.Main).launch {
            channel.send(channelData)
        }
    }
}
