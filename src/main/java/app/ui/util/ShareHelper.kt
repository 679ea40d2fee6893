package app.ui.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

/**
 * Shares a text, with a picture where one is given, to one app (WhatsApp, Facebook, Instagram) or
 * to the app the student picks. When the named app isn't installed, the picker opens instead.
 */
object ShareHelper {

    fun shareViaWhatsapp(context: Context, text: String, bitmap: Bitmap?) =
        share(context, text, bitmap, "com.whatsapp")

    fun shareViaFacebook(context: Context, quote: String, link: String) =
        share(context, "$quote\n$link", null, "com.facebook.katana")

    fun shareViaInstagram(context: Context, text: String, bitmap: Bitmap?) =
        share(context, text, bitmap, "com.instagram.android")

    fun shareViaAllApps(context: Context, text: String, bitmap: Bitmap?) =
        share(context, text, bitmap, null)

    /** A text alone, to the app the student picks. */
    fun share(context: Context, text: String) = shareViaAllApps(context, text, null)

    private fun share(context: Context, text: String, bitmap: Bitmap?, appPackage: String?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
            bitmap?.let {
                MediaStore.Images.Media.insertImage(context.contentResolver, it, "share", null)?.let { path ->
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
                }
            }
        }
        try {
            context.startActivity(if (appPackage != null) Intent(intent).setPackage(appPackage) else Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent.createChooser(intent, null))
        }
    }
}
