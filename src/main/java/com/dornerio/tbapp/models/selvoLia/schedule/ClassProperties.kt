/*
 * Pairs a ClassType with CertiTests data, which Gson reads from the certiTests key.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

import com.google.gson.annotations.SerializedName

data class ClassProperties(
    val classType: ClassType,
    @SerializedName("certiTests")
    val skillCourseData: CertiTests?
)
