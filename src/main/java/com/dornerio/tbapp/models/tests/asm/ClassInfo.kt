/*
 * Gson-mapped class record holding an id, an isPremium flag and a ClassSlug; absent keys give
 * null.
 */
package com.dornerio.tbapp.models.tests.asm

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
