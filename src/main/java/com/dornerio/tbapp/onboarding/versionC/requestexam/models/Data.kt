/*
 * Gson model that holds one request id, read from the "Request Id" JSON key.
 */
package com.dornerio.tbapp.onboarding.versionC.requestexam.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("Request Id")
    val requestId: String?
)
