/*
 * Holds one leaderboard entry read by Gson; @Keep holds the class and its fields through code
 * shrinking, since Gson reaches them only by reflection.
 */
package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Leaderboard(
    @SerializedName("cc")
    val cc: Int?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("tt")
    val tt: Int?
)
