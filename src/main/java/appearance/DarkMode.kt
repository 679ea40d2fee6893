package appearance

import androidx.compose.runtime.Composable
import app.ui.util.ThemeUtils

/** True while the app shows its dark theme; read during composition. */
@Composable
fun isDarkMode(): Boolean = ThemeUtils.isDarkTheme()
