package deeplink

import android.net.Uri

/** Reads the app's web links that open a screen in the app. */
object DeepLinkUtils {

    /** The mobile form of a web link: a "www." host becomes "m."; other links are kept as they are. */
    @JvmStatic
    fun toMobileUrl(url: String): String {
        val uri = Uri.parse(url)
        val host = uri.host ?: return url
        if (!host.startsWith("www.")) return url
        return uri.buildUpon().authority("m." + host.removePrefix("www.")).build().toString()
    }

    /** Whether [uri] is an http(s) link to one video: /video/<id> or /videos/<id>. */
    @JvmStatic
    fun isTbDynamicLinkForVideo(uri: Uri): Boolean {
        if (uri.scheme != "http" && uri.scheme != "https") return false
        val segments = uri.pathSegments
        return segments.size >= 2 && (segments[0] == "video" || segments[0] == "videos")
    }
}
