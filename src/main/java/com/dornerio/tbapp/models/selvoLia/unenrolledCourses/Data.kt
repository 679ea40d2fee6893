package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.google.gson.annotations.SerializedName

/**
 * The all-classes answer's data: the classes the user is not enrolled in (UnEnrolledCourseRepo
 * asks for them under "UnenrolledClasses"); null when the answer has none.
 */
@Keep
data class Data(
    @SerializedName("UnenrolledClasses")
    val unenrolledClasses: List<Class>?
)
