// Stand-in for the uCrop image-cropping library (com.yalantis:ucrop, not served here); see the class comment.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Stand-in for the uCrop image-cropping library (not served by any registry here). It has no crop
 * screen: start() crops the source image at once to the aspect ratio asked for (centred), scales
 * it down to the largest size asked for, writes it to the destination as PNG, and hands the result
 * to the fragment's onActivityResult under REQUEST_CROP, as the crop screen's OK would.
 */
class UCrop private constructor(private val source: Uri, private val destination: Uri) {

    private var aspectX = 0f
    private var aspectY = 0f
    private var maxWidth = 0
    private var maxHeight = 0
    private var options = Options()

    fun withAspectRatio(x: Float, y: Float): UCrop = apply { aspectX = x; aspectY = y }

    fun withMaxResultSize(width: Int, height: Int): UCrop = apply { maxWidth = width; maxHeight = height }

    fun withOptions(options: Options): UCrop = apply { this.options = options }

    fun start(context: Context, fragment: Fragment) {
        val result = try {
            crop(context)
            Activity.RESULT_OK
        } catch (e: Exception) {
            Activity.RESULT_CANCELED
        }
        @Suppress("DEPRECATION")
        fragment.onActivityResult(REQUEST_CROP, result, Intent().putExtra(EXTRA_OUTPUT_URI, destination))
    }

    private fun crop(context: Context) {
        val resolver = context.contentResolver
        var bitmap = resolver.openInputStream(source).use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("not an image: $source")
        // The source's own ratio is kept when it is asked for or when none is set.
        if (!options.sourceAspectRatio && aspectX > 0f && aspectY > 0f) {
            val ratio = aspectX / aspectY
            var w = bitmap.width
            var h = (w / ratio).toInt()
            if (h > bitmap.height) { h = bitmap.height; w = (h * ratio).toInt() }
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w, h)
        }
        val limitW = listOf(maxWidth, options.maxBitmapSize).filter { it > 0 }.minOrNull() ?: bitmap.width
        val limitH = listOf(maxHeight, options.maxBitmapSize).filter { it > 0 }.minOrNull() ?: bitmap.height
        val scale = minOf(1f, limitW.toFloat() / bitmap.width, limitH.toFloat() / bitmap.height)
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1),
                (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        }
        resolver.openOutputStream(destination).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, options.compressionQuality, out!!)
        }
    }

    /** The crop screen's settings; only the size and ratio ones change the result here. */
    class Options {
        internal var sourceAspectRatio = false
        internal var compressionQuality = 90
        internal var maxBitmapSize = 0
        internal var freeStyleCrop = false
        internal val colors = HashMap<String, Int>()

        fun setFreeStyleCropEnabled(enabled: Boolean) { freeStyleCrop = enabled }
        fun useSourceImageAspectRatio() { sourceAspectRatio = true }
        fun setCompressionQuality(quality: Int) { compressionQuality = quality }
        fun setMaxBitmapSize(size: Int) { maxBitmapSize = size }
        fun setToolbarColor(color: Int) { colors["toolbar"] = color }
        fun setStatusBarColor(color: Int) { colors["statusBar"] = color }
        fun setActiveControlsWidgetColor(color: Int) { colors["activeControls"] = color }
        fun setToolbarWidgetColor(color: Int) { colors["toolbarWidget"] = color }
    }

    companion object {
        const val REQUEST_CROP = 69
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"

        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}
