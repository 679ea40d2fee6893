/*
 * Payload of the feedback response: an optional list of FeedbackForm objects and a showPopup flag.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("feedbackForms")
    var feedbackForms: ArrayList<FeedbackForm>?,
    @SerializedName("showPopup")
    var showPopup: Boolean
)
