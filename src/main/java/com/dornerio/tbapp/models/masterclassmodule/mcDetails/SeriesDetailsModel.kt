/*
 * Wraps one series under data.masterclassSeries. Both levels default to empty objects, so a
 * missing series reads as one with a blank id and title.
 */
package com.dornerio.tbapp.models.masterclassmodule.mcDetails

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** One masterclass series' details. */
@Keep
data class SeriesDetailsModel(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val details: Data = Data()
) {
    @Keep
    data class Data(
        @SerializedName("masterclassSeries")
        val masterclassSeries: MasterclassSeries = MasterclassSeries()
    )
}
