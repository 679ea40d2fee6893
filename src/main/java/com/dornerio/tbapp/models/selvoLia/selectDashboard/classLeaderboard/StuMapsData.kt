/*
 * Gson model carrying an "sid" with its "name" and "image" strings, each left null when missing
 * from the JSON.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StuMapsData(
    @field:SerializedName("image")
    val image: String?,
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("sid")
    val sid: String?
)
