/*
 * Wraps the single subject under the "subject" key, which stays null when that key is missing.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubjectResponse(
    @SerializedName("subject")
    val subject: Subject? = null
)
