/*
 * Provides a Glide bitmap transformation that draws the source image inside a transparent frame of
 * fixed padding.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

object ImageTransformations {

    /** Draws the image inset by [padding] pixels on each side of a transparent bitmap of the target size. */
    class PaddingTransformation(private val padding: Int) : BitmapTransformation() {

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
            // A pooled bitmap may hold old pixels, so it is cleared to transparent first.
            result.eraseColor(0)
            // For an output of 100x100 with padding 10, this gives Rect(10, 10, 90, 90). The image
            // is stretched into that 80x80 area without keeping its aspect ratio.
            val target = Rect(padding, padding, outWidth - padding, outHeight - padding)
            Canvas(result).drawBitmap(toTransform, null, target, null)
            return result
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("padding-$padding".toByteArray())
        }

        /**
         * The cache key, equals and hashCode all depend only on padding, so Glide treats instances
         * with equal padding as the same transformation.
         */
        override fun equals(other: Any?) = other is PaddingTransformation && other.padding == padding

        override fun hashCode() = padding
    }
}
