package common

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalContext

/**
 * Sets the host window's status bar colour (an ARGB value; 0 is transparent) when the screen is
 * composed.
 */
@Composable
fun ScreenSetup(statusBarColor: Int) {
    var context = LocalContext.current
    while (context !is Activity && context is ContextWrapper) context = context.baseContext
    val window = (context as? Activity)?.window
    SideEffect {
        window?.statusBarColor = statusBarColor
    }
}
