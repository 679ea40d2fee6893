package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * titles is typed Any?, so its shape is unchecked and callers must cast it themselves.
 */
@Keep
data class UnpurchasedFilteredSubjectData(
    @JsonName("currentSection")
    val currentSection: String?,
    @JsonName("id")
    val id: String?,
    @JsonName("sections")
    val sections: List<UnpurchasedFilteredSubjectSections>?,
    @JsonName("subjects")
    val subjects: List<SubjectX>?,
    @JsonName("titles")
    val titles: Any?
)
