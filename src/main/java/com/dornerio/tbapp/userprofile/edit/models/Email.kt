/*
 * Gson model holding one nullable integer status for the email entry.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Email(
        @SerializedName("status")
        var status: Int?
)
