package com.dornerio.tbapp.models.feedback

import com.google.gson.annotations.SerializedName

/**
 * A feedback the student gives on one document: the rating, and for a rating that has a form, the
 * form's id (ffId), the options marked on it (mo) and a comment.
 */
class FeedbackEntityRequestBody(
    @SerializedName("collection") var collection: String? = null,
    @SerializedName("docId") var docId: String? = null,
    @SerializedName("comment") var comment: String? = null,
    @SerializedName("ffId") var ffId: String? = null,
    @SerializedName("mo") var mo: List<String>? = null,
    @SerializedName("pid") var pid: String? = null,
    @SerializedName("rating") var rating: Int = 0
)
