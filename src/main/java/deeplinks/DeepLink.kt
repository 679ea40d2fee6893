package deeplinks

import navigation.NavigationUtils

/** Whether a link is the app's own: a deep link of its scheme or a link to its site. */
object DeepLink {
    fun isInternal(link: String): Boolean = NavigationUtils.isDeepLink(link) || NavigationUtils.isInternalLink(link)
}
