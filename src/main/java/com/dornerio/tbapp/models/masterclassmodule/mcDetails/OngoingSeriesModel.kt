/*
 * Wraps the ongoing series under data. details defaults to an empty Data, so only ongoingSeries
 * itself can be null.
 */
package com.dornerio.tbapp.models.masterclassmodule.mcDetails

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The ongoing masterclass series of a goal or tag. */
@Keep
data class OngoingSeriesModel(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val details: Data = Data()
) {
    @Keep
    data class Data(
        @SerializedName("ongoingSeries")
        val ongoingSeries: ArrayList<MasterclassSeries>? = null
    )
}
