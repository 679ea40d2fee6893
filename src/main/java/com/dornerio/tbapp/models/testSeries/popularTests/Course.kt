package com.dornerio.tbapp.models.testSeries.popularTests

import androidx.annotation.Keep
import unnamed.SerializedName

@Keep
data class Course(
        @SerializedName("id")
        val id: String?
)
