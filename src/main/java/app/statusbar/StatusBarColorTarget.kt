/*
 * Declares how a packed color and light-content flag reach the status bar.
 */
package app.statusbar

import androidx.compose.ui.graphics.Color

interface StatusBarColorTarget {
    fun applyStatusBarColor(
        colorAsLong: Long,
        isLightContent: Boolean,
        transformColorForLightContent: (Color) -> Color
    )

}
