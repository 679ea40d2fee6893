/*
 * Gson model of a location with nullable district, state and pincode; pincode is kept as a string,
 * not a number.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Location(
        @SerializedName("districtName")
        var districtName: String?,
        @SerializedName("pincode")
        var pincode: String?,
        @SerializedName("stateName")
        var stateName: String?
)
