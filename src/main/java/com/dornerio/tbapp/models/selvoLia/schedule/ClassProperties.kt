package com.dornerio.tbapp.models.selvoLia.schedule

import unnamed.SerializedName

data class ClassProperties(
    val classType: ClassType,
    @SerializedName("certiTests")
    val skillCourseData: CertiTests?
)
