/*
 * One entry of the responses list, in which mo and mmo may be null.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestionsResponses

import com.google.gson.annotations.SerializedName

class Response(
    @SerializedName("mo")
    var mo: String?,
    @SerializedName("qid")
    var qid: String,
    @SerializedName("time")
    var time: Long,
    @SerializedName("mmo")
    var mmo: List<String>?,
    var lang: String = ""
)
