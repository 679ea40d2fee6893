/*
 * Holds one instructor's nullable fields filled by Gson; @Keep stops code shrinking from removing
 * the class, which Gson's reflective mapping relies on.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Instructor(
        @SerializedName("fullBio")
        val fullBio: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("shortBio")
        val shortBio: String?
)
