/*
 * Crops each bitmap for Glide to its lower-right part by dropping the left third and top quarter,
 * so the result depends only on the source size. The disk cache key is a fixed id, so every
 * instance of this transformation shares cached results.
 */
package app.ui.util

import android.graphics.Bitmap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.nio.charset.Charset

class BannerImageTransformation : BitmapTransformation() {

    companion object {
        private val ID = "com.dornerio.tbapp.BannerImageTransformation"
        private val ID_BYTES = ID.toByteArray(Charset.forName("UTF-8"))
    }

    override fun updateDiskCacheKey(messageDigest: java.security.MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(
        pool: BitmapPool,
        toCrop: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        return try {
            // Integer division keeps the crop inside the bitmap: a 300x200 source gives marginX
            // 100, marginY 50, width 200, height 150, so the region ends exactly at 300 and 200.
            var width = toCrop.width - (toCrop.width / 3)
            var height = toCrop.height - (toCrop.height / 4)
            var marginX = toCrop.width / 3
            var marginY = toCrop.height/4
            Bitmap.createBitmap(toCrop, marginX,marginY, width, height)
        } catch (e : Exception){
            // On any failure the exception is recorded and the uncropped source is returned.
            FirebaseCrashlytics.getInstance().recordException(e)
            return toCrop
        }
    }

}
