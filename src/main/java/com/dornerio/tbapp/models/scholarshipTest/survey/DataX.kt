/*
 * Holds the list of id strings returned in a survey submission reply.
 */
package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataX(
    @SerializedName("id")
    val id: List<String>?
)
