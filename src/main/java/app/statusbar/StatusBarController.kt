/*
 * Colors the status bar of the Activity hosting a view and sets whether its icons suit light
 * content. The window and insets controller are looked up once at construction and reused on every
 * call.
 */
package app.statusbar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.ViewCompat

class StatusBarController(private val view: View) : StatusBarColorTarget {

    private val window: Window? = findWindow(view.context)
    private val insetsController = ViewCompat.getWindowInsetsController(view)!!

    private fun findWindow(context: Context): Window? {
        var c = context

        while (c is ContextWrapper) {
            if (c is Activity) {
                return c.window
            }
            c = c.baseContext
        }

        // With no Activity in the wrapper chain the window stays null, and color writes are then
        // skipped.
        return null
    }

    override fun applyStatusBarColor(
        colorAsLong: Long,
        isLightContent: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        setLightStatusBars(isLightContent)

        val systemBarsColor = when {
            // The flag is read right after being set, so the transform runs only when a light
            // appearance was requested but false is read back.
            isLightContent && !insetsController.isAppearanceLightStatusBars -> {
                transformColorForLightContent(Color(colorAsLong))
            }

            else -> Color(colorAsLong)
        }
        window?.statusBarColor = systemBarsColor.toArgb()
    }

    /**
     * Sets whether the status bar should use dark or light content
     */
    fun setLightStatusBars(isLight: Boolean) {
        insetsController.isAppearanceLightStatusBars = isLight
    }
}
