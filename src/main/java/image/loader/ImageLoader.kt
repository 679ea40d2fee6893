/*
 * Static helpers that wrap Glide to load drawables or URLs into ImageViews. loadUrlWithPlaceholder
 * first fixes the URL scheme with withHttpScheme, then hands off to loadWithPlaceholder. That
 * method applies options from createPlaceholder: the given drawable resource, or a gray
 * ColorDrawable when the id is null.
 */
package image.loader

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.resource_module.R

class ImageLoader {

    companion object {
        fun withHttpScheme(url: String): String {
            return when {
                url.startsWith("http") -> url
                url.startsWith("//") -> "http:$url"
                else -> {
                    "http://$url"
                }
            }
        }

        fun createPlaceholder(context: Context, imageResourceId: Int?): RequestOptions {
            val placeholder = RequestOptions()
            // A null id selects the gray color resource instead of a drawable.
            if (imageResourceId != null) {
                placeholder.placeholder(imageResourceId)
            } else {
                placeholder.placeholder(
                    ColorDrawable(
                        ContextCompat.getColor(
                            context,
                            R.color.placeholder_gray
                        )
                    )
                )
            }
            return placeholder
        }

        fun loadResource(context: Context, imageResource: Int, imageView: ImageView) {
            Glide.with(context)
                .load(imageResource)
                .into(imageView)
        }

        fun loadWithPlaceholder(
            context: Context,
            imageView: ImageView,
            imageUrl: String,
            imageResourceId: Int?
        ) {

            Glide.with(context)
                .load(imageUrl)
                .apply(createPlaceholder(context,imageResourceId))
                .into(imageView)

            // Logs the URL under the tag "glide" once the request has been handed to Glide.
            Log.d("glide",imageUrl)


        }

        /**
         * Loads the URL as given, with no placeholder and no scheme fix.
         */
        fun loadUrl(context: Context,url:String,imageView: ImageView){
            Glide.with(context)
                .load(url)
                .into(imageView)
        }

        fun loadUrlWithPlaceholder(
            context: Context,
            imageView: ImageView,
            imageUrl: String,
            imageResourceId: Int?
        ) {
            loadWithPlaceholder(context, imageView, withHttpScheme(imageUrl), imageResourceId)
        }
    }
}
