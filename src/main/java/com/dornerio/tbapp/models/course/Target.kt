package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An exam a practice or a course's product is made for; the practice screen shows the first one's title.
 */
@Keep
@Parcelize
data class Target(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("title")
    val title: String?
) : Parcelable
