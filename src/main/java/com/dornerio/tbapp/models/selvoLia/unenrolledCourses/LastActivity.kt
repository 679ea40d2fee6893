package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * Every field is nullable, so absent or null keys remain representable.
 */
@Keep
data class LastActivity(
    @SerializedName("activityDate")
    val activityDate: String?,
    @SerializedName("moduleId")
    val moduleId: String?,
    @SerializedName("sectionId")
    val sectionId: String?
)
