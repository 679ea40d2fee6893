package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response

import androidx.annotation.Keep
import unnamed.`ak$f`

@Keep
data class PrimaryCategory(
    @field:`ak$f`("id")
    val id: String
)
