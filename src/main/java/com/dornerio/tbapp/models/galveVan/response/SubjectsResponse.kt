/*
 * Holds the "subjects" list, which stays an empty list rather than null when the key is missing.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubjectsResponse(
    @SerializedName("subjects")
    val subjects: ArrayList<Subject>? = arrayListOf()
)
