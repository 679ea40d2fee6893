/*
 * Gson model holding only the id of a primary category.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PrimaryCategory(
    @field:SerializedName("id")
    val id: String
)
