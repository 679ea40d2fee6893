package app.hamburger

/** The outcome of loading the hamburger menu's data: the data, or the error it failed with. */
sealed class HamburgerResult {
    class Success(val data: Any?) : HamburgerResult()
    class Error(val error: Throwable) : HamburgerResult()
}
