package appearance

import androidx.compose.runtime.Composable
import darkmode.isDarkModeEnabled

/** The dark-theme check under the name the analytics cards import; the one check is darkmode's. */
@Composable
fun isDarkMode(): Boolean = isDarkModeEnabled()
