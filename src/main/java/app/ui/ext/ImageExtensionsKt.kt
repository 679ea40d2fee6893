package app.ui.ext

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dornerio.tbapp.resource_module.R

fun ImageView.loadImage(
    url: String,
    @ColorRes placeholderResId: Int? = R.color.placeholder_gray,
    @DrawableRes errorResId: Int? = R.drawable.ic_image_break,
    requestOptions: RequestOptions? = null,
    useOriginalSize: Boolean = false
) {
    val httpScheme = "http:"
    val finalUrl = if (Uri.parse(url).scheme == null) {
        httpScheme + url
    } else {
        url
    }
    // The extension is the text after the last dot; "a.svg?x=1" gives "svg?x=1", which does not
    // match, so it goes through Glide.
    val extension = finalUrl.substring(finalUrl.lastIndexOf(".") + 1)
    if (extension == "svg") {
        // This path passes the default gray placeholder and broken-image drawable whatever values
        // the caller gave.
        loadSvgImage(finalUrl, R.color.placeholder_gray, R.drawable.ic_image_break)
    } else {
        // Original-size loads skip the disk cache, keep the memory cache, decode at full source
        // dimensions and ignore requestOptions.
        if (useOriginalSize) {
            Glide.with(context.applicationContext)
                .load(finalUrl)
                .error(
                    errorResId ?: 0
                )
                .placeholder(
                    ColorDrawable(
                        ContextCompat.getColor(context, placeholderResId ?: R.color.transparent)
                    )
                )
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .skipMemoryCache(false)
                .into(this)

        } else {
            // Without options, results are cached on disk in both source and transformed forms.
            if (requestOptions == null) {
                Glide.with(context.applicationContext)
                    .load(finalUrl)
                    .error(
                        errorResId ?: 0
                    )
                    .placeholder(
                        ColorDrawable(
                            ContextCompat.getColor(context, placeholderResId ?: R.color.transparent)
                        )
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(this)
            } else {
                // diskCacheStrategy is set after apply, so ALL replaces any disk strategy inside
                // requestOptions.
                Glide.with(context.applicationContext)
                    .load(finalUrl)
                    .error(
                        errorResId ?: 0
                    )
                    .placeholder(
                        ColorDrawable(
                            ContextCompat.getColor(context, placeholderResId ?: R.color.transparent)
                        )
                    )
                    .apply(requestOptions)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(this)
            }
        }
    }
}

/**
 * loadImage with a drawable shown while the image loads and when it fails (the program cards'
 * level and benefit icons).
 */
fun ImageView.loadImage(url: String, @DrawableRes placeHolderResId: Int) {
    // The same drawable is shown while loading and on failure.
    Glide.with(context.applicationContext)
        .load(url.addHttpScheme())
        .placeholder(placeHolderResId)
        .error(placeHolderResId)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

/**
 * Uses the same scheme rule as loadImage: a string with no scheme gets "http:" in front, and any
 * other string is returned unchanged.
 */
fun String.addHttpScheme(): String {
    val httpScheme = "http:"
    return if (Uri.parse(this).scheme == null) {
        httpScheme + this
    } else {
        this
    }
}

/**
 * By default the drawable is cropped to a circle. The request is tied to the view's own context,
 * not the application context.
 */
fun ImageView.loadDrawable(image: Drawable, requestOptions: RequestOptions = RequestOptions.circleCropTransform()) {
    Glide.with(context)
            .load(image)
            .apply(requestOptions)
            .into(this)
}

fun ImageView.loadSvgImage(
        url: String,
        placeholderResId: Int?,
        errorResId: Int?
) {
    // A loader is built on every call and registers SvgDecoder so SVG data can be decoded.
    val svgImageLoader = ImageLoader
            .Builder(context)
            .components {
                add(SvgDecoder.Factory())
            }.build()

    // enqueue runs in the background and sets the result on this view, with a crossfade.
    svgImageLoader.enqueue(
            ImageRequest.Builder(context)
                    .crossfade(true)
                    .data(url)
                    .error(errorResId ?: 0)
                    .placeholder(
                            ColorDrawable(
                                    ContextCompat.getColor(
                                            context,
                                            placeholderResId
                                                    ?: R.color.transparent
                                    )
                            )
                    )
                    .target(this)
                    .build()
    )
}
