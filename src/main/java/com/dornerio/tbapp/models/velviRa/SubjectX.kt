package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Same fields as Subject, but a distinct type used by UnpurchasedFilteredSubjectData.
 */
@Keep
data class SubjectX(
    @JsonName("id")
    val id: String?,
    @JsonName("name")
    val name: String?
)
