package com.dornerio.tbapp.models.scholarshipTest.survey

/** One question of the scholarship survey (a survey form): its id, text and the options to pick from. */
data class Question(
    val qid: String,
    val ques: String?,
    val options: List<Option>?,
    val globalForType: String?
)
