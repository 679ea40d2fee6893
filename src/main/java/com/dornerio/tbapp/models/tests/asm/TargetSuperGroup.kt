/*
 * Holds one target super group that Gson reads from JSON, with the key "_id" mapped to id.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TargetSuperGroup(

    @SerializedName("_id")
    val id: String?,
    @SerializedName("isPrimary")
    val isPrimary: Boolean?,
    @SerializedName("title")
    val title: String?
)
