package com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions

import com.google.gson.annotations.SerializedName

/** One choice offered when a video is reported; checked is the row's state in the list. */
data class OptionsItem(
    @SerializedName("option") val option: String? = null,
    @SerializedName("checked") val checked: Boolean = false
)
