package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import unnamed.JsonName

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
