/*
 * Identifies a group by its "_id" key, with a nullable primary flag and title.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupInfo(
    @SerializedName("_id")
    var id: String?,
    @SerializedName("isPrimary")
    var isPrimary: Boolean?,
    @SerializedName("title")
    var title: String?
)
