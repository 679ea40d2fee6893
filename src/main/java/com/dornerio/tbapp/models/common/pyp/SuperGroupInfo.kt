/*
 * Gson model of a super group's id, primary flag and title, where the JSON key _id maps to id.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SuperGroupInfo(
    @SerializedName("_id")
    var id: String?,
    @SerializedName("isPrimary")
    var isPrimary: Boolean?,
    @SerializedName("title")
    var title: String?
)
