package com.dornerio.tbapp.doubt.imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Picks an image through the system's pickers, which need no storage or camera permission: the
 * add-doubt form falls back to them when the student has refused those permissions. The pick comes
 * back to the screen under request code 1 (the form's gallery code), so the form crops and uploads
 * it as a gallery pick.
 */
class ImagePicker private constructor() {

    /** Any app that hands out images. */
    fun pickImage(context: Context) =
        start(context, Intent(Intent.ACTION_GET_CONTENT).setType(IMAGE_TYPE))

    /** The documents picker, images only. */
    fun pickDocument(context: Context) =
        start(context, Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(IMAGE_TYPE))

    /** An image to edit (crop) before it is sent, from a chooser of the apps that hand out images. */
    fun editImage(context: Context) =
        start(context, Intent.createChooser(Intent(Intent.ACTION_GET_CONTENT).setType(IMAGE_TYPE), null))

    /** A short message about the pick (an image that could not be used). */
    fun showToast(context: Context, message: String) = app.ui.util.ToastUtils.showToast(context, message)

    private fun start(context: Context, intent: Intent) {
        if (context is Activity) {
            @Suppress("DEPRECATION")
            context.startActivityForResult(intent, PICK_IMAGE_REQUEST)
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        const val PICK_IMAGE_REQUEST = 1
        private const val IMAGE_TYPE = "image/*"

        val helper = ImagePicker()
    }
}
