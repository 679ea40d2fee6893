/*
 * Keeps module-wide state: an application id and Facebook SDK setup done by initialize, plus one
 * shared channel carrying pairs to a receiver.
 */
package ca.talletra

import android.app.Application
import com.facebook.FacebookSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object CAModule {
    lateinit var applicationId: String
    private val tag = "CAModule"

    private val caChannel = Channel<Pair<Any, Any>>()

    fun sendToChannel(caChannelData: Pair<Any, Any>) {
        // The channel has no buffer, so each launched coroutine stays suspended until a receiver
        // takes its pair.
        CoroutineScope(Dispatchers.Main).launch {
            caChannel.send(caChannelData)
        }
    }

    fun getCaChannel() = caChannel

    fun getTag(): String = tag

    fun initialize(application: Application, applicationId: String) {
        CAModule.applicationId = applicationId
        FacebookSdk.sdkInitialize(application)
    }
}
