package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * No field has a default, so all three must be passed when constructing.
 */
@Keep
data class ImportantLinksResponse(
    @field:`ak$f`("curTime")
    val curTime: String,
    @field:`ak$f`("data")
    val data: ImportantLinksData,
    @field:`ak$f`("success")
    val success: Boolean
)
