/*
 * Mirrors the TestState envelope but carries a TestLanguagesData payload; all four fields are
 * nullable, so a missing JSON key yields null.
 */
package com.dornerio.tbapp.models.tests.testLanguages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestLanguages(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: TestLanguagesData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
