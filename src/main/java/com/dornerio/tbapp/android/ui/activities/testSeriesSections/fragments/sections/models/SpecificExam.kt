/*
 * Gson model for an exam reference, read from the id and title keys.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpecificExam(
    @SerializedName("id")
    val id : String,
    @SerializedName("title")
    val title : String
)
