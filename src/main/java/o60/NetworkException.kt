package o60

import okhttp3.HttpUrl
import java.io.IOException

/** A call that failed on the way to or from the server: its method, its URL and the cause's text. */
open class NetworkException(val method: String, val url: HttpUrl, message: String) :
    IOException("$method $url failed: $message")
