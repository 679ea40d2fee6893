package com.dornerio.tbapp.ca_module.model

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

/**
 * Helpers of the current affairs screens: card images and text, the status bar, sharing a card,
 * and the text-to-speech app's presence in the store.
 */
object CACommon {

    /** The image of a card for a view [width] pixels wide; the server sends one size, so its url. */
    @JvmStatic
    fun getUrlForImage(url: String?, width: Int): String = url.orEmpty()

    /** Plain text as HTML, its line breaks kept. */
    @JvmStatic
    fun formattedHtml(text: String): String = text.replace("\n", "<br>")

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Shares a picture of [view] with [text]; the text alone when the picture can't be stored. */
    @JvmStatic
    fun shareImage(context: Context, view: View, text: String) {
        val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text)
        val imageUri = try {
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "news", null)?.let { Uri.parse(it) }
        } catch (e: Exception) {
            null
        }
        if (imageUri != null) {
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
        } else {
            intent.type = "text/plain"
        }
        context.startActivity(Intent.createChooser(intent, null))
    }

    @JvmStatic
    fun isPackageInstalled(packageManager: PackageManager, packageName: String): Boolean = try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Opens a store page ([location], a market: link); nothing when no store app takes it. */
    @JvmStatic
    fun openPlayStore(context: Context, location: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(location)))
        } catch (e: ActivityNotFoundException) {
        }
    }

    @JvmStatic
    fun showCustomToast(activity: Activity, message: String, isSuccess: Boolean) {
        Toast.makeText(activity, message, if (isSuccess) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
    }
}
