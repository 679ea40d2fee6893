package util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.View

/** Shares a card as a picture: draws an off-screen view to a bitmap and hands it on with a text. */
object CalculatorView {

    /** The view drawn at its own size; a view never laid out is measured and laid out first. */
    @JvmStatic
    fun getBitmapFromView(view: View): Bitmap {
        if (view.width == 0 || view.height == 0) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(view.resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST)
            view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Shares [bitmap] with [text] to the app [appPackage] (any app the student picks when empty,
     * under [chooserTitle]); the picker's answer comes back to [activity] under [requestCode].
     */
    @JvmStatic
    fun shareBitmap(
        context: Context, bitmap: Bitmap, text: String, appPackage: String, chooserTitle: String,
        requestCode: Int, activity: Activity
    ) {
        val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setType("text/plain")
        MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "share", null)?.let {
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(it))
        }
        if (appPackage.isNotEmpty()) intent.setPackage(appPackage)
        try {
            activity.startActivityForResult(
                if (appPackage.isNotEmpty()) intent else Intent.createChooser(intent, chooserTitle), requestCode
            )
        } catch (e: ActivityNotFoundException) {
            activity.startActivityForResult(Intent.createChooser(intent.setPackage(null), chooserTitle), requestCode)
        }
    }
}
