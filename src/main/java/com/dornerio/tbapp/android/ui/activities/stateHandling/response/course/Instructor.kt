/*
 * Gson model of one instructor: id, name, short and full bio, each null when its key is missing.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.response.course

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Instructor(
    @SerializedName("fullBio") val fullBio: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("shortBio") val shortBio: String?
)
