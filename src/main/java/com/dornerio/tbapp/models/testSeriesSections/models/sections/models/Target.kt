/*
 * Id and title pair whose id comes from the JSON key "_id", not "id"; both fields are mutable
 * vars.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Target(
    @SerializedName("_id") var id : String,
    @SerializedName("title") var title : String
)
