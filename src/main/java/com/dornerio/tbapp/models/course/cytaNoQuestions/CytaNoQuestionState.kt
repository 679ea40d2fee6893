package com.dornerio.tbapp.models.course.cytaNoQuestions

/**
 * Where a practice question stands for the student; ALL is the filter that keeps every question.
 */
enum class CytaNoQuestionState {
    ALL, CORRECT, WRONG, PARTIAL, SKIPPED, SEEN, UNSEEN
}
