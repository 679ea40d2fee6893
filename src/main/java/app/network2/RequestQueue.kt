package app.network2

import android.content.Context
import com.android.volley.Request
import com.android.volley.toolbox.Volley
import kotlinx.coroutines.channels.Channel

/**
 * The app's one Volley queue. Requests are tagged with their API path, so that all requests of
 * a path can be cancelled together. signOutChannel carries the context of a session that the
 * server has ended; LoginModule collects it.
 */
object RequestQueue {
    private const val TAG = "RequestQueue"
    private lateinit var queue: com.android.volley.RequestQueue

    val signOutChannel: Channel<Any> = Channel()

    fun getTag(): String = TAG

    fun init(context: Context) {
        queue = Volley.newRequestQueue(context.applicationContext)
    }

    fun add(request: Request<*>, tag: String?) {
        if (request.tag == null) request.tag = tag
        queue.add(request)
    }
}
