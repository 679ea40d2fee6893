package app.modifiers

import app.ui.util.ThemeUtils

/** True when the user chose the dark theme. */
fun isDarkThemeSelected(): Boolean = ThemeUtils.isDarkTheme()
