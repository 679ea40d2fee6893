package com.dornerio.tbapp.models.common.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A video to save for later (or unsave), as sent to the server: the video, its lesson and the
 * parent (course, series) with the parent's type.
 */
@Keep
class SaveVideoEntityRequest {
    @SerializedName("videoId")
    var videoId: String? = null

    @SerializedName("lid")
    var lid: String? = null

    @SerializedName("pid")
    var pid: String? = null

    @SerializedName("pType")
    var pType: String? = null
}
