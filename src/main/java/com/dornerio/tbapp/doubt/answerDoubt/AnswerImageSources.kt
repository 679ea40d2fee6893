package com.dornerio.tbapp.doubt.answerDoubt

import androidx.fragment.app.Fragment
import com.dornerio.tbapp.doubt.addComment.launchCameraPicture
import com.dornerio.tbapp.doubt.addComment.showImageSourceDialog

/**
 * The answer screen's image sources (as the comment screen's): the picked or taken image is posted
 * as "upload_image_event", which the screen uploads.
 */
fun Fragment.showImageChooser() = showImageSourceDialog()

fun Fragment.openCamera() = launchCameraPicture()
