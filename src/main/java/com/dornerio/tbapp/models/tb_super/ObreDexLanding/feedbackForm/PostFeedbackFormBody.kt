package com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm

import com.google.gson.annotations.SerializedName

/** One answered feedback question posted for a goal: the question, the chosen options, where. */
data class PostFeedbackFormBody(
    @SerializedName("feedbackId") val feedbackId: String,
    @SerializedName("selectedOptions") val selectedOptions: ArrayList<String>,
    @SerializedName("type") val type: String,
    @SerializedName("collection") val collection: String
)
