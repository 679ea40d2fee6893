/*
 * Envelope with success, message and server time, plus optional Response entries.
 */
package com.dornerio.tbapp.models.course.postCytaNoQuestions

import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response

import com.google.gson.annotations.SerializedName

data class PostCytaNoQuestionsResponse constructor(
        @SerializedName("curTime")
        var curTime: String,
        @SerializedName("message")
        var message: String,
        @SerializedName("success")
        var success: Boolean

){
    /**
     * Declared outside the constructor, so equals, copy and toString ignore it; null until set.
     */
    var questionsResponses: ArrayList<Response>? = null
}
