package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Both fields are non-null strings without defaults, so each must be supplied.
 */
@Keep
data class Meta(
    @field:`ak$f`("description")
    val description: String,
    @field:`ak$f`("title")
    val title: String
)
