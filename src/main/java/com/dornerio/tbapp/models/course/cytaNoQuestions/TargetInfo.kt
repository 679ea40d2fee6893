/*
 * Maps a target reference whose id comes from the "_id" key, with an optional title.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TargetInfo(
    @SerializedName("_id") val id: String,
    @SerializedName("title") val title: String?
)
