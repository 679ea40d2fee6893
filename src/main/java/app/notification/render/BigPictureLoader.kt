/*
 * Turns image URLs from push payloads into bitmaps.
 */
package app.notification.render

import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import com.webengage.sdk.android.actions.render.PushNotificationData
import app.ui.util.DimensionUtils

object BigPictureLoader {

    fun createBigPictureBitmap(pushNotificationData: PushNotificationData): Bitmap? {
        return try {
            // A missing big picture style or URL gives null here without a fetch.
            val bitmap = loadBitmap(pushNotificationData.bigPictureStyleData?.bigPictureUrl)
            bitmap
        } catch (e: Exception) {
            // Any exception during the fetch is logged and reported as null, so the notification
            // can still be built without a picture.
            null.also {
                Log.d("WERenderer", "createBitmap: failed")
            }
        }
    }

    fun loadBitmap(url: String?): Bitmap? {
        if (!url.isNullOrEmpty()) {
            return DimensionUtils.getBitmapFromUrl(url)
        }
        return null
    }

    fun isApi23OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }
}
