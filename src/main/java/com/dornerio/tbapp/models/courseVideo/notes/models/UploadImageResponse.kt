/*
 * Gson-mapped response holding a success flag, image data, a message and a time string.
 */
package com.dornerio.tbapp.models.courseVideo.notes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UploadImageResponse(
    var success : Boolean,
    @SerializedName("data") var imageUrl : ImageUrl,
    var message : String,
    var curTime : String,
)
