package com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm

/**
 * The feedback card of a goal page: the questions not answered yet.
 */
data class FeedbackFormData(
    val listOfQuestions: ArrayList<FeedbackFormQuestions>
)
