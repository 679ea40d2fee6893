package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * success is nullable, so a null success differs from false. data may also be null.
 */
@Keep
data class UnpurchasedFilteredSubject(
    @JsonName("curTime")
    val curTime: String?,
    @JsonName("data")
    val data: UnpurchasedFilteredSubjectData?,
    @JsonName("message")
    val message: String?,
    @JsonName("success")
    val success: Boolean?
)
