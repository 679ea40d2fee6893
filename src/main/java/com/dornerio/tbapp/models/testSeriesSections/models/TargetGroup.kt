/*
 * Maps a JSON target group's "_id" and "title" keys into two read-only strings.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TargetGroup(
        @SerializedName("_id") val id: String,
        @SerializedName("title") val title: String
)
