package com.dornerio.tbapp.models.questionAnswersPage

/**
 * Opens a question's answers page from a related question (questionId; isMcq for a multiple-choice
 * one).
 */
class OpenQnaFromMCR(val questionId: String, val isMcq: Boolean)
