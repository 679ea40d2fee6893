/*
 * Payload carried in UnpurchasedFilteredSubject.data. Its lists are null, not empty, when their
 * key is absent.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Because titles is typed Any?, Gson fills it with generic maps, lists or primitives.
 */
@Keep
data class UnpurchasedFilteredSubjectData(
    @SerializedName("currentSection")
    val currentSection: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("sections")
    val sections: List<UnpurchasedFilteredSubjectSections>?,
    @SerializedName("subjects")
    val subjects: List<SubjectX>?,
    @SerializedName("titles")
    val titles: Any?
)
