/*
 * Maps a JSON target with "_id", "title" and an optional "logo", which stays null when absent.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Target(@SerializedName("_id") val id: String,
                  @SerializedName("title") val title: String,
                  @SerializedName("logo") var logo: String? = null)
