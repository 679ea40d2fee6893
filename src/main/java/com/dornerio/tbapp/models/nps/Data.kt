/*
 * Gson fills this from JSON; forms may be null, while a missing count or flag is left at 0 or
 * false.
 */
package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("feedbacksCount")
    val feedbacksCount: Int,
    @SerializedName("forms")
    val forms: List<Form>?,
    @SerializedName("showForm")
    val showForm: Boolean,
    @SerializedName("showPopup")
    val showPopup: Boolean
)
