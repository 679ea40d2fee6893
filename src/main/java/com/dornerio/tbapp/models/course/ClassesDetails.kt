/*
 * One class record whose slug arrives as a nested ClassSlug object; every other field is a string
 * under the same-named JSON key.
 */
package com.dornerio.tbapp.models.course

import com.google.gson.annotations.SerializedName

data class ClassesDetails(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("classSlug")
    val classSlug: ClassSlug,
    @SerializedName("pageId")
    val pageId: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("exam")
    val exam: String
)
