/*
 * Gson model pairing a user id with an "on" string, read from the keys "userId" and "on".
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatedBy(
    @field:SerializedName("on")
    val on: String,
    @field:SerializedName("userId")
    val userId: String
)
