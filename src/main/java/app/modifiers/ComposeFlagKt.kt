package app.modifiers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.b1_2

import app.prefs.AppPrefs

@Composable
fun resolveBooleanFlag(): Boolean {
    val isSystemInDarkTheme = b1_2.a().current
    // Computed once and kept; later changes to either value are not picked up.
    return remember {
        // True only when the value read is false and the theme preference is 1.
        isSystemInDarkTheme.not() && AppPrefs.getTheme() == 1
    }
}
