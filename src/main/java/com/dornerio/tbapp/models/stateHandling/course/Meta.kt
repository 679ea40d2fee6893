/*
 * Holds three nullable meta text fields filled by Gson under identical JSON names; absent keys
 * leave them null.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Meta(
        @SerializedName("metaDescription")
        val metaDescription: String?,
        @SerializedName("metaKeywords")
        val metaKeywords: String?,
        @SerializedName("metaTitle")
        val metaTitle: String?
)
