package com.dornerio.tbapp.doubt.addComment

import android.app.AlertDialog
import android.graphics.Bitmap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import doubt.addcomment.ImageDeleteEvent
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * Picks an image for a comment, from the gallery or the camera, and posts it as
 * "upload_image_event" with the image as an upload part, which the comment screen uploads.
 */
fun Fragment.launchImagePicker() {
    val resolver = requireContext().contentResolver
    launchOnce(ActivityResultContracts.GetContent(), "image/*") { uri ->
        uri?.let { resolver.openInputStream(it)?.use { stream -> postImage(stream.readBytes()) } }
    }
}

fun Fragment.showImageSourceDialog() {
    AlertDialog.Builder(requireContext())
        .setItems(arrayOf(getString(R.string.camera), getString(R.string.gallery))) { _, which ->
            if (which == 0) {
                launchCameraPicture()
            } else {
                launchImagePicker()
            }
        }
        .show()
}

/** Takes a picture with the camera and posts it as "upload_image_event". */
fun Fragment.launchCameraPicture() {
    launchOnce(ActivityResultContracts.TakePicturePreview(), null) { bitmap: Bitmap? ->
        bitmap?.let {
            val out = ByteArrayOutputStream()
            it.compress(Bitmap.CompressFormat.JPEG, 90, out)
            postImage(out.toByteArray())
        }
    }
}

/** Registered with the activity's registry for this one pick, and unregistered on its answer. */
private fun <I, O> Fragment.launchOnce(contract: ActivityResultContract<I, O>, input: I, onResult: (O) -> Unit) {
    var launcher: ActivityResultLauncher<I>? = null
    launcher = requireActivity().activityResultRegistry.register("comment_image_" + UUID.randomUUID(), contract) {
        launcher?.unregister()
        onResult(it)
    }
    launcher.launch(input)
}

private fun postImage(bytes: ByteArray) {
    val part = MultipartBody.Part.createFormData("file", "image.jpg", bytes.toRequestBody("image/*".toMediaType()))
    EventBus.getDefault().post(ImageDeleteEvent("upload_image_event", part))
}
