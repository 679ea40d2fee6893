/*
 * Combines a nested Module object and a Rating, decoded by Gson from the module and rating keys.
 * Module is imported from a separate data-models package.
 */
package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.android.selvoLia.unenrollCourses.data.models.Module

@Keep
data class Summary(
        @SerializedName("module") val module: Module?,
        @SerializedName("rating") val rating: Rating?
)
