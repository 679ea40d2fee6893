/*
 * Prefix and suffix parts of a class slug, read from JSON.
 */
package com.dornerio.tbapp.models.course

import com.google.gson.annotations.SerializedName

data class ClassSlug(
    @SerializedName("prefix")
    val prefix: String,
    @SerializedName("suffix")
    val suffix: String
)
