/*
 * Holds one course entry that Gson reads from the JSON keys "name" and "id"; both default to empty
 * strings.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CoursesItem(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("id")
    val id: String = "",
)
