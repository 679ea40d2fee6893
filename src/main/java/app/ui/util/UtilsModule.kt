/*
 * Holds the Application reference and a shared unbuffered channel of key/value pairs. `init` must
 * run before `application` is read. Each `postData` call sends from a new background coroutine, so
 * the order in which posts arrive is not guaranteed.
 */
package app.ui.util

import android.annotation.SuppressLint
import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object UtilsModule {
    lateinit var application: Application
    val TAG = "UtilsModule"

    private val utilsChannel = Channel<Pair<Any, Any>>()

    fun getUtilsChannel() = utilsChannel

    fun init(application: Application) {
        this.application = application
    }

    fun postData(utilsChannelData: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.Default).launch {
            getUtilsChannel().send(utilsChannelData)
        }
    }

}
