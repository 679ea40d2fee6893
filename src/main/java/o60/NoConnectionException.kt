package o60

import okhttp3.HttpUrl

/** A call that was not sent because the device has no network connection. */
class NoConnectionException(method: String, url: HttpUrl) : NetworkException(method, url, "no connection")
