package com.dornerio.tbapp.models.dashboard.qab

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The tag drawn on a quick-access button: its text and the two colours of its gradient.
 */
@Keep
data class QABTagDetails(
    @SerializedName("title")
    var title: String,
    @SerializedName("startColor")
    var startColor: String,
    @SerializedName("endColor")
    var endColor: String
)
