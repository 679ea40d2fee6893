package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

@Keep
data class PrimaryCategory(
    @field:`ak$f`("id")
    val id: String
)
