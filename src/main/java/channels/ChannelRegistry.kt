package channels

import android.app.Application
import kotlinx.coroutines.channels.Channel

object ChannelRegistry {
    private const val TAG = "ChannelRegistry"
    lateinit var application: Application

    /** The study tab's requests to open a screen: (context, bundle or params) pairs. */
    val study = Channel<Pair<Any, Any>>(Channel.UNLIMITED)

    fun post(pair: Pair<Any, Any>) {
        study.trySend(pair)
    }

    fun getTag(): String = TAG

    fun initialize(application: Application) {
        this.application = application
    }
}
