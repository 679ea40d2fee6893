/*
 * Id and name pair read from JSON by Gson, and either one may be null.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpecificExam(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?
)
