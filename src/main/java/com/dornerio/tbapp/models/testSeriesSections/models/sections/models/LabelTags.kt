/*
 * Holds an id and title pair that Gson fills from the JSON keys of the same names.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LabelTags(
    @SerializedName("id") val id : String,
    @SerializedName("title") val title : String
)
