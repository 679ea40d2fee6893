/*
 * Gson model of a pass expiry record; all fields are nullable strings, and id is read from the
 * JSON key _id.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GlobalPassExpiry(
        @SerializedName("addedOn")
        var addedOn: String?,
        @SerializedName("assignmentId")
        var assignmentId: String?,
        @SerializedName("expiry")
        var expiry: String?,
        @SerializedName("_id")
        var id: String?
)
