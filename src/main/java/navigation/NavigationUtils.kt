package navigation

import android.net.Uri

/**
 * Tells the app's own links from outside ones: a deep link uses a scheme of its own (not http or
 * https); an internal link is a web link to the app's own site.
 */
object NavigationUtils {
    private const val SITE_HOST = "dornerio.com"

    fun isDeepLink(link: String): Boolean {
        val scheme = Uri.parse(link).scheme ?: return false
        return scheme != "http" && scheme != "https"
    }

    fun isInternalLink(link: String): Boolean {
        val host = Uri.parse(link).host ?: return false
        return host == SITE_HOST || host.endsWith(".$SITE_HOST")
    }
}
