package com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.Option

/**
 * One question of the goal page's feedback card: the form's id, its title (the question text)
 * and the answers to pick from.
 */
data class FeedbackFormQuestions(
    val questionId: String,
    val questionData: String,
    val optionsList: ArrayList<Option>
)
