/*
 * Groups two availability strings, kept unparsed, with a nested ModuleCount that stays null when
 * its key is missing.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Metadata(
    @SerializedName("availableFrom")
    val availableFrom: String?,
    @SerializedName("completeBy")
    val completeBy: String?,
    @SerializedName("moduleCount")
    val moduleCount: ModuleCount?
)
