package deeplink

import android.content.Context
import android.net.Uri
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.payment.PaymentModule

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

    private const val APP_SCHEME = "sampleapp"
    private const val APP_HOST = "app.example"

    /** Whether [url] is one of the app's own links (its sampleapp:// scheme). */
    @JvmStatic
    fun isTbUrl(url: String): Boolean = Uri.parse(url).scheme == APP_SCHEME

    /** Whether the app's link names a page of the site, which a web view can show. */
    @JvmStatic
    fun isSupported(url: String): Boolean = Uri.parse(url).host == APP_HOST

    /** The site's web address of the app's link: the same host, path and query over https. */
    @JvmStatic
    fun rewrite(url: String): String = Uri.parse(url).buildUpon().scheme("https").build().toString()

    /** Hands a non-blank app link to the payment module, which opens the screen it names. */
    @JvmStatic
    fun openDeepLink(context: Context, deepLink: String?) {
        if (deepLink.isNullOrBlank()) return
        val params = NorveRaDeeplinkParams()
        params.deeplink = deepLink
        PaymentModule.emitPaymentChannelData(Pair(context, params))
    }
}
