/*
 * Holds one exam's id and name, which Gson fills from JSON keys of the same names.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpecificExam(

    @SerializedName("id")
    val id: String?,

    @SerializedName("name")
    val name: String?

)
