package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The section of a course a module sits in.
 */
@Keep
data class SectionInfo(
    @SerializedName("sectionId")
    val sectionId: String? = null,
    @SerializedName("sectionName")
    val sectionName: String? = null
)
