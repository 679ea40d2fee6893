package share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

/** Shares text through the system share sheet; with an image, the image goes along. */
class ReferralShareHelper(private val context: Context) {
    private var image: Bitmap? = null
    private var withImage = false

    constructor(context: Context, image: Bitmap?, withImage: Boolean) : this(context) {
        this.image = image
        this.withImage = withImage
    }

    private var imageUrl: String? = null

    /** An image given by its address: it goes along as its link under the text (it is not downloaded). */
    constructor(context: Context, imageUrl: String?, withImage: Boolean) : this(context) {
        this.imageUrl = imageUrl
        this.withImage = withImage
    }

    fun shareText(text: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null))
    }

    /** The text (none: empty), and the image when there is one to send; without it, the text alone. */
    fun share(message: String?) {
        val text = message.orEmpty()
        val bitmap = image
        val path = if (withImage && bitmap != null) {
            MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, null, null)
        } else null
        if (path == null) {
            val link = imageUrl
            shareText(if (withImage && !link.isNullOrBlank()) "$text\n$link" else text)
            return
        }
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_TEXT, text)
            .putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
        context.startActivity(Intent.createChooser(send, null))
    }

    /** The text through one app (its package), or through the share sheet when that app is missing. */
    private fun shareThrough(appPackage: String, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        try {
            context.startActivity(Intent(send).setPackage(appPackage))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent.createChooser(send, null))
        }
    }

    /** The referral text on WhatsApp (the text already names the cashback; amount and image are not sent). */
    fun shareToWhatsApp(text: String, amount: Int, image: String) = shareThrough("com.whatsapp", text)

    /** The text with the store link on Facebook. */
    fun shareToFacebook(activity: Activity, text: String, link: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$text\n$link")
        try {
            activity.startActivity(Intent(send).setPackage("com.facebook.katana"))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent.createChooser(send, null))
        }
    }

    fun shareToMessenger(text: String) = shareThrough("com.facebook.orca", text)

    fun shareMore(text: String) = shareText(text)

    /** The referral screen's forms of the shares above. */
    fun shareWhatsapp(text: String, amount: Int, image: String) = shareToWhatsApp(text, amount, image)

    fun shareFacebook(text: String) = shareThrough("com.facebook.katana", text)

    fun shareMessenger(text: String) = shareToMessenger(text)

    /** The text with the store link through the share sheet. */
    fun shareGeneric(activity: Activity, text: String, link: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$text\n$link")
        activity.startActivity(Intent.createChooser(send, null))
    }
}
