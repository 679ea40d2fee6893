/*
 * Crops bitmaps for Glide by scaling the source to fully cover the requested size while keeping
 * its aspect ratio. The focus weights then choose which part of the overflow stays visible.
 * transform takes a target bitmap from the pool and cropTo draws into it. If the source is
 * returned unchanged, the pooled bitmap goes back to the pool. The focus values are part of the
 * disk cache key.
 */
package app.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.nio.charset.Charset

/**
 * Bitmap transformation that crops each bitmap to the requested size,
 * placing it by the given horizontal and vertical focus weights
 */
class TopRightCropTransformation (private val context: Context,
                                  private val focusX : Float = 0f,
                                  private val focusY : Float = 0f)
    : BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        return try {
            val config = if (toTransform.config != null) toTransform.config else Bitmap.Config.ARGB_8888
            // Gets a bitmap of the exact output size and config from the pool for cropTo to draw
            // into.
            val toReuse = pool[outWidth, outHeight, config]
            val transformed = cropTo(toReuse, toTransform, outWidth, outHeight, focusX, focusY)
            // cropTo returns the source itself when it already has the output size, leaving the
            // pooled bitmap unused.
            if (toReuse != transformed) {
                pool.put(toReuse)
            }
            transformed
        } catch (e : Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
            return toTransform
        }
    }

    /**
     * Falls back to ARGB_8888 when the bitmap reports no config.
     */
    private fun getSafeConfig(bitmap: Bitmap): Bitmap.Config? {
        return if (bitmap.config != null) bitmap.config else Bitmap.Config.ARGB_8888
    }

    private fun cropTo(toReuse: Bitmap?, toCrop: Bitmap?, width: Int, height: Int, focusX: Float, focusY: Float): Bitmap? {

        if (toCrop == null) {
            return null
        }

        // Already the requested size, so no copy is made.
        if (toCrop.width == width && toCrop.height == height) {
            return toCrop
        }

        val scaleX: Float
        val scaleY: Float
        var dx = 0f
        var dy = 0f
        val m = Matrix()

        // Compares aspect ratios without division. A wider source is scaled to the output height
        // and overflows horizontally, and a taller one is scaled to the width. Example: 400x200
        // into 100x100 gives scale 0.5 and a scaled width of 200. Then dx = (100 - 200) * focusX,
        // so focusX 0 keeps the left half and 1 keeps the right half.
        if (toCrop.width * height > width * toCrop.height) {
            scaleX = height / toCrop.height.toFloat()
            scaleY = scaleX
            dx = (width - toCrop.width * scaleX) * focusX
        } else {
            scaleX = width / toCrop.width.toFloat()
            scaleY = scaleX
            dy = (height - toCrop.height * scaleY) * focusY
        }

        m.setScale(scaleX, scaleY)
        m.postTranslate((dx + 0.5f), (dy + 0.5f))


        // The bitmap from transform is used when present; otherwise a new one of the output size
        // is created.
        val bitmap = toReuse
            ?: Bitmap.createBitmap(width, height, getSafeConfig(toCrop)!!)

        // Copies the source's alpha setting onto the target so transparency is kept.
        TransformationUtils.setAlpha(toCrop, bitmap)

        // Filtering smooths the scaled pixels and dithering reduces banding.
        val paint= Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        val canvas = Canvas(bitmap)


        canvas.drawBitmap(toCrop, m, paint)

        return bitmap
    }

    companion object {
        private const val TAG = "TopRightCropTransformation"
        private val ID = "com.dornerio.tbapp.base.utils.$TAG"
        private val ID_BYTES = ID.toByteArray(Charset.forName("UTF-8"))
    }

    override fun updateDiskCacheKey(messageDigest: java.security.MessageDigest) {
        // The key bytes combine the transformation id with the focusX and focusY values.
        messageDigest.update(ID_BYTES);
        // Different focus settings get distinct cache entries.
        messageDigest.update("$focusX,$focusY".toByteArray(Charset.forName("UTF-8")))

    }
}
