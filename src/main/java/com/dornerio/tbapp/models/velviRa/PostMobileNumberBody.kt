package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * mobile is non-null, but no format or length check happens here.
 */
@Keep
data class PostMobileNumberBody(
    @JsonName("mobile")
    val mobile: String
)
