/*
 * One language-tagged text value, as used in SuperGroup title lists.
 */
package com.dornerio.tbapp.models.customGroups

import com.google.gson.annotations.SerializedName

data class Title(
    @SerializedName("language")
    val language: String,
    @SerializedName("value")
    val value: String
)
