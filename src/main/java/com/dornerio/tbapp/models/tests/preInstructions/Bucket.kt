/*
 * Models one bucket of test pre-instruction JSON, read by Gson, with its sections nested inside.
 */
package com.dornerio.tbapp.models.tests.preInstructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Bucket(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("maxAttemptLimit")
    val maxAttemptLimit: Int?,
    @SerializedName("sectionDuration")
    val sectionDuration: Int?,
    @SerializedName("sections")
    val sections: List<Section>?,
    @SerializedName("title")
    val title: String?
)
