package o60

import okhttp3.HttpUrl
import java.net.UnknownHostException

/**
 * A call that was not sent because the device has no network connection: an unknown host, as the
 * program's error handlers recognise no network.
 */
class NoConnectionException(method: String, url: HttpUrl) : UnknownHostException("$method $url failed: no connection")
