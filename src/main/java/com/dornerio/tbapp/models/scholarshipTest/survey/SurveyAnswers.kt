package com.dornerio.tbapp.models.scholarshipTest.survey

/** The survey's answers so far, one item per question (its id and the option picked). */
data class SurveyAnswers(val answers: List<SurveyAnswersItem>)
