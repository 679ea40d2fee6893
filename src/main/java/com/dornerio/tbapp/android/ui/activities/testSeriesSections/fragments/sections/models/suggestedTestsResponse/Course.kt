/*
 * Holds a course's id and title, filled by Gson from the JSON keys "id" and "title".
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Course(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String
)
