/*
 * Yields true only outside Compose inspection mode and when the stored theme preference equals 1,
 * computed once through remember.
 */
package app.modifiers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode

import app.prefs.AppPrefs

@Composable
fun resolveBooleanFlag(): Boolean {
    val isSystemInDarkTheme = LocalInspectionMode.current
    return remember {
        isSystemInDarkTheme.not() && AppPrefs.getTheme() == 1
    }
}
