/*
 * Gson model wrapping a user details payload: curTime, the JSON data object mapped to
 * userDetailsData, and a success flag.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserDetails(
        @SerializedName("curTime")
        var curTime: String,
        @SerializedName("data")
        var userDetailsData: UserDetailsData,
        @SerializedName("success")
        var success: Boolean
)
