package share

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ui.util.ImageUtils
import app.ui.util.ShareHelper

/**
 * Opens the share sheet with the text and the picture at imageUrl (read off the main thread); with
 * no URL, the text alone.
 */
fun ShareIntent(context: Context, imageUrl: String, text: String) {
    if (imageUrl.isEmpty()) {
        ShareHelper.shareViaAllApps(context, text, null)
        return
    }
    Thread {
        val bitmap = ImageUtils.getBitmap(imageUrl)
        Handler(Looper.getMainLooper()).post { ShareHelper.shareViaAllApps(context, text, bitmap) }
    }.start()
}
