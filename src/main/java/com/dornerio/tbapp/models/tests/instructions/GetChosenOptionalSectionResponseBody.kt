/*
 * Wraps the chosen optional sections response: the data payload sits beside a success flag, a
 * message and a current time string, all nullable.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetChosenOptionalSectionResponseBody(

    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: ChosenOptionalSectionResponseBody?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
