package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An exam a practice is made for; the practice screen shows the first one's title.
 */
@Keep
data class Target(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("title")
    val title: String?
)
