/*
 * Gson wrapper holding the nullable CertiTests object found under the certiTests key.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SkillCourseData(
    @SerializedName("certiTests")
    val certiTests: CertiTests?
)
