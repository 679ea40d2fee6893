/*
 * Holds a course reference whose id may be null or missing.
 */
package com.dornerio.tbapp.models.testSeries.popularTests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Course(
        @SerializedName("id")
        val id: String?
)
