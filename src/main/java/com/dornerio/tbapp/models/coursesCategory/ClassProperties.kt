package com.dornerio.tbapp.models.coursesCategory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The schedule of a course's classes, the name shown in place of its title, and whether its card
 * carries the live tag.
 */
@Keep
data class ClassProperties(
    @SerializedName("classType")
    val classType: ClassType = ClassType(),
    @SerializedName("titleAlias")
    val titleAlias: String? = null,
    @SerializedName("showIxbeVexTag")
    val showIxbeVexTag: Boolean = false
)
