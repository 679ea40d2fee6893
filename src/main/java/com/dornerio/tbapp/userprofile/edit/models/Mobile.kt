/*
 * Gson model holding one nullable integer status for the mobile entry.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Mobile(
        @SerializedName("status")
        var status: Int?
)
