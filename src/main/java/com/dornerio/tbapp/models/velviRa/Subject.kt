/*
 * Nullable id and name pair that Gson fills from matching JSON keys.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Subject(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?
)
