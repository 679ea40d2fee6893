package app.network2

import com.android.volley.Request

/** The Volley APIs' name for the app's one request queue ([RequestQueue]): a request, tagged with its API path. */
object NetworkQueue {
    fun addRequest(request: Request<*>, tag: String?) = RequestQueue.add(request, tag)
}
