package com.dornerio.tbapp.models.tests.testLanguages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Same envelope shape as TestState, but data carries TestLanguagesData.
 */
@Keep
data class TestLanguages(
    @JsonName("curTime")
    val curTime: String?,
    @JsonName("data")
    val data: TestLanguagesData?,
    @JsonName("message")
    val message: String?,
    @JsonName("success")
    val success: Boolean?
)
