package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Both on and userId are required, non-null strings with no defaults.
 */
@Keep
data class CreatedBy(
    @field:`ak$f`("on")
    val on: String,
    @field:`ak$f`("userId")
    val userId: String
)
