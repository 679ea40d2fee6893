package com.dornerio.tbapp.models.course.cytaNoQuestions

import com.google.gson.annotations.SerializedName

/** A practice's questions as the server sends them. */
data class CytaNoQuestionsResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("questions")
    val cytaNoQuestions: ArrayList<CytaNoQuestion> = ArrayList()
)
