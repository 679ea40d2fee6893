/*
 * Describes one subject as parsed from JSON, with its display properties, progress summary and
 * meta block nested inside. Every parameter has a default, so Kotlin emits a no-argument
 * constructor and Gson leaves absent keys at those defaults.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Subject(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("createdOn")
    val createdOn: String = "",
    @SerializedName("updatedOn")
    val updatedOn: String = "",
    @SerializedName("stage")
    val stage: String = "",
    @SerializedName("properties")
    val properties: Property? = null,
    @SerializedName("summary")
    val summary: Summary? = null,
    @SerializedName("meta")
    val meta: Meta? = null
) {
    /**
     * Display settings for the subject; logo and bgImage are nullable but default to empty strings
     * when their keys are absent.
     */
    @Keep
    data class Property(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("bgColor")
        val bgColor: String = "",
        @SerializedName("logo")
        val logo: String? = "",
        @SerializedName("bgImage")
        val bgImage: String? = ""
    )
}
