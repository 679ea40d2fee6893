package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Practices suggested for the selected group.
 */
@Keep
data class RecommendedPracticeResponse(
    @SerializedName("practices")
    val practices: ArrayList<Practice>? = arrayListOf()
)
