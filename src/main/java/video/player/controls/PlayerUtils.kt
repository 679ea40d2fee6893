package video.player.controls

import android.content.Context

object PlayerUtils {
    /** The screen's width in pixels. */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Height over width (0.5625 for 16:9); a video of unknown size counts as 16:9. */
    fun getAspectRatio(width: Int, height: Int): Float =
        if (width <= 0 || height <= 0) 9f / 16f else height.toFloat() / width
}
