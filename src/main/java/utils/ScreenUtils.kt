package utils

import android.content.res.Resources

/**
 * Sizes of the device's screen.
 */
object ScreenUtils {

    /** This many pixels in dp. */
    @JvmStatic
    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()
}
