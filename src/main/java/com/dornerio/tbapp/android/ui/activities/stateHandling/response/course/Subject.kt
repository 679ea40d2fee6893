/*
 * Gson model of a subject's id and name, either null when absent.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.response.course

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Subject(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
)
