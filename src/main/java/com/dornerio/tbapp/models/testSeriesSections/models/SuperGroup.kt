/*
 * Maps a JSON object's "_id" and "title" keys into an immutable super group.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SuperGroup(
        @SerializedName("_id") val id: String,
        @SerializedName("title") val title: String
)
