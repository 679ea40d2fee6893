package app.modifiers

/** Theme questions asked by the Compose cards. */
object Modifiers {
    /** True when the user chose the dark theme. */
    fun isDarkTheme(): Boolean = isDarkThemeSelected()
}
