package attributes

/** The attributes of a screen view: the screen's name and, on goal pages, the goal and product shown and the page's path. */
class ScreenViewAttributes @JvmOverloads constructor(
    var screen: String = "",
    var goalId: String = "",
    var goalName: String = "",
    var productId: String = "",
    var productName: String = "",
    var pagePath: String = ""
) {
    fun setScreenName(screenName: String) {
        screen = screenName
    }
}
