package deeplinks

import navigation.NavigationUtils

/** Which links the router opens (handed to RouterActivity as its "branch" extra). */
object DeeplinkUtil {
    /** A link of the app's own scheme, which the router resolves (not a web address). */
    fun isBranchLink(link: String): Boolean = NavigationUtils.isDeepLink(link)
}
