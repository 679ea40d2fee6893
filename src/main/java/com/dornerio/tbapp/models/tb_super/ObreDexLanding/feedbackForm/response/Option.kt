/*
 * One answer choice of a FeedbackForm: text, flags and a leadScore.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * leadScore is Int?, so a missing value is null rather than 0.
 */
@Keep
data class Option(
    @SerializedName("active")
    var active: Boolean?,
    @SerializedName("_id")
    var id: String?,
    @SerializedName("leadScore")
    var leadScore: Int?,
    @SerializedName("showToBD")
    var showToBD: Boolean?,
    @SerializedName("text")
    var text: String?
)
