/*
 * Describes a class by its id, its slug (prefix and suffix) and a premium flag, each nullable when
 * missing from JSON.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClassInfo(
    @SerializedName("classSlug")
    val classSlug: ClassSlug?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("isPremium")
    val isPremium: Boolean?
)
