package com.dornerio.tbapp.models.misc

import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.google.gson.annotations.SerializedName

/** The student's progress in a class: the class and the progress of each of its modules. */
data class SelvoLiaScheduleProgressResponse(
    @SerializedName("curTime") val curTime: String? = null,
    @SerializedName("data") val data: Data = Data()
) {
    data class Data(
        @SerializedName("classes") val classes: ClassSummary = ClassSummary()
    )
}
