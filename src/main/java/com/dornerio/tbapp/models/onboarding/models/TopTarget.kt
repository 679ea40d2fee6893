/*
 * Maps a JSON object's id and title keys through Gson, and either may be null.
 */
package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TopTarget (
    @SerializedName("id"   ) val id    : String?,
    @SerializedName("title") val title : String?
)
