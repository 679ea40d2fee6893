package app.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream

/**
 * Loads images from URLs into views with Glide. The companion answers both as ImageUtils.ImageLoader
 * and as ImageUtils.imageLoader.
 */
class ImageUtils {

    /** Told when a loaded image is ready, or when it failed. */
    interface ImageLoadListener {
        fun onLoadFailed()
        fun onResourceReady(drawable: Drawable)
    }

    /** The view as it is drawn now, at its laid-out size. */
    fun toBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    companion object ImageLoader {

        /**
         * A card background fading from the hex colour ("#RRGGBB" or "RRGGBB") to a lighter tint of
         * it; a colour that can't be read (an empty one) gets the default series colour, "#501FBAD6",
         * that TestSeriesRepository.normalizeColourHex gives an empty one.
         */
        @JvmStatic
        fun gradientDrawable(context: Context, colourHex: String?, orientation: GradientDrawable.Orientation): GradientDrawable? {
            val colour = try {
                android.graphics.Color.parseColor(if (colourHex?.startsWith("#") == true) colourHex else "#$colourHex")
            } catch (e: IllegalArgumentException) {
                android.graphics.Color.parseColor("#501FBAD6")
            }
            val tint = androidx.core.graphics.ColorUtils.setAlphaComponent(colour, 0x66)
            return GradientDrawable(orientation, intArrayOf(colour, tint))
        }

        @JvmStatic
        val imageLoader: ImageLoader get() = this

        @JvmStatic
        val instance: ImageUtils by lazy { ImageUtils() }

        /** The icon of the button that changes the news language. */
        @JvmStatic
        fun getLanguageIcon(): Int = com.dornerio.tbapp.resource_module.R.drawable.ic_universal_lang

        /** A URL with its scheme: "//host/x" gets "https:", a bare host "https://". */
        @JvmStatic
        fun getImageUrl(url: String?): String {
            if (url.isNullOrEmpty()) return ""
            return when {
                url.startsWith("http") || url.startsWith("file:") || url.startsWith("content:") -> url
                url.startsWith("//") -> "https:$url"
                else -> "https://$url"
            }
        }

        /** Each URL with its scheme, as getImageUrl gives it. */
        @JvmStatic
        fun getImageUrls(urls: List<String>): List<String> = urls.map { getImageUrl(it) }

        /** The image at the URL, read where the caller runs; null when it can't be read. */
        @JvmStatic
        fun getBitmap(url: String?): Bitmap? = try {
            java.net.URL(getImageUrl(url)).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }

        @JvmStatic
        fun resolveUrl(url: String?): String = getImageUrl(url)

        @JvmStatic
        fun toValidImageUrl(url: String?): String = getImageUrl(url)

        @JvmStatic
        fun buildImageUrl(url: String?): String = getImageUrl(url)

        @JvmStatic
        fun formatUrl(url: String?): String = getImageUrl(url)

        /** An image file as the "file" part of an upload, typed by its extension. */
        @JvmStatic
        fun createImagePart(path: String): MultipartBody.Part {
            val file = File(path)
            return MultipartBody.Part.createFormData(
                "file", file.name, file.asRequestBody("image/${file.extension}".toMediaTypeOrNull())
            )
        }

        /** The image at the URL, read on the IO dispatcher; null when it can't be read. */
        suspend fun downloadImage(url: String): Bitmap? =
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { getBitmap(url) }

        /** Writes the bitmap as a PNG in the app's files, named after the module; returns its path. */
        suspend fun saveImage(context: Context, bitmap: Bitmap, moduleId: String): String =
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { saveBitmap(context, bitmap, moduleId) }

        /** Writes the bitmap as a PNG named after [name] in the app's files; returns its path. */
        @JvmStatic
        fun saveBitmap(context: Context, bitmap: Bitmap, name: String): String {
            val file = File(context.filesDir, "${name}_${System.currentTimeMillis()}.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file.absolutePath
        }

        /**
         * A file path for an image's address: a file address is its path; a content address is
         * copied into the app's cache first, and the copy's path is returned.
         */
        @JvmStatic
        fun getPathFromUri(uri: String, context: Context): String {
            val parsed = android.net.Uri.parse(uri)
            if (parsed.scheme == null || parsed.scheme == "file") return parsed.path ?: uri
            val name = parsed.lastPathSegment?.substringAfterLast('/')?.takeIf { it.contains('.') } ?: "image_${System.currentTimeMillis()}.png"
            val copy = File(context.cacheDir, name)
            context.contentResolver.openInputStream(parsed)?.use { input ->
                FileOutputStream(copy).use { input.copyTo(it) }
            }
            return copy.absolutePath
        }

        /** Adds the bitmap to the device's pictures; returns the new picture's address ("" if it failed). */
        @JvmStatic
        fun insertBitmapToStore(resolver: android.content.ContentResolver, bitmap: Bitmap?, title: String, description: String?): String =
            android.provider.MediaStore.Images.Media.insertImage(resolver, bitmap, title, description).orEmpty()

        /** True when the HTML holds an image tag. */
        @JvmStatic
        fun containsImage(html: String?): Boolean = html?.contains("<img", ignoreCase = true) == true

        @JvmStatic
        fun hasImage(html: String?): Boolean = containsImage(html)

        @JvmStatic
        fun getRequestOptions(context: Context, placeholder: Int?): RequestOptions =
            if (placeholder != null) RequestOptions().placeholder(placeholder) else RequestOptions()

        /** The options of a load that shows [placeholder] until the image comes. */
        @JvmStatic
        fun placeholderOptions(context: Context, placeholder: Int): RequestOptions = getRequestOptions(context, placeholder)

        @JvmStatic
        @JvmOverloads
        fun loadImage(
            context: Context,
            imageView: ImageView,
            url: String?,
            placeholder: Int? = null,
            transformation: Array<Transformation<Bitmap>>? = null
        ) {
            var options = getRequestOptions(context, placeholder)
            if (!transformation.isNullOrEmpty()) {
                options = options.transform(MultiTransformation(*transformation))
            }
            Glide.with(context).load(getImageUrl(url)).apply(options).into(imageView)
        }

        /** The image with a placeholder; the listener hears whether it loaded. */
        @JvmStatic
        fun loadImage(context: Context, imageView: ImageView, url: String?, placeholder: Int, listener: ImageLoadListener) {
            Glide.with(context).load(getImageUrl(url)).apply(getRequestOptions(context, placeholder))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        listener.onLoadFailed()
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        listener.onResourceReady(resource)
                        return false
                    }
                })
                .into(imageView)
        }

        /** The image with the transformations applied in order. */
        fun loadImage(context: Context, imageView: ImageView, url: String?, vararg transformations: Transformation<Bitmap>) =
            loadImage(context, imageView, url, null, arrayOf(*transformations))

        @JvmStatic
        @JvmOverloads
        fun load(context: Context, imageView: ImageView, url: String?, placeholder: Int? = null) =
            loadImage(context, imageView, url, placeholder)

        /** A round profile picture. */
        @JvmStatic
        @JvmOverloads
        fun loadProfileImage(context: Context, imageView: ImageView, url: String?, placeholder: Int? = null) {
            Glide.with(context).load(getImageUrl(url))
                .apply(getRequestOptions(context, placeholder).circleCrop())
                .into(imageView)
        }

        /** An address to share: a web or content address as it is, a file path as its file:// address. */
        @JvmStatic
        fun toUrl(path: String): String =
            if (path.contains("://")) path else android.net.Uri.fromFile(java.io.File(path)).toString()
    }

    /** The loader under the name the leaderboard reads it by (ImageUtils.Companion): load and buildUrl. */
    object Companion {
        fun load(context: Context, imageView: ImageView, url: String?) = ImageLoader.load(context, imageView, url)

        fun buildUrl(url: String?): String = ImageLoader.getImageUrl(url)
    }
}
