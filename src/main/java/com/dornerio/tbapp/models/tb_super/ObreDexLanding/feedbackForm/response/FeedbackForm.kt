/*
 * One feedback form as read by Gson: identifiers, type fields, linked goal ids, active flag,
 * title, timestamps and its Option choices.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so a missing JSON key leaves null; the key "_id" fills id.
 */
@Keep
data class FeedbackForm(
    @SerializedName("collection")
    var collection: String?,
    @SerializedName("createdOn")
    var createdOn: String?,
    @SerializedName("docId")
    var docId: String?,
    @SerializedName("globalForType")
    var globalForType: String?,
    @SerializedName("goalIds")
    var goalIds: List<String>?,
    @SerializedName("_id")
    var id: String?,
    @SerializedName("innerType")
    var innerType: String?,
    @SerializedName("isActive")
    var isActive: Boolean?,
    @SerializedName("options")
    var options: ArrayList<Option>?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("updatedOn")
    var updatedOn: String?
)
