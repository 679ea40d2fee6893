package com.dornerio.tbapp.models.practice.models

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState

/**
 * One filter row of the practice drawer: the question state it keeps, its label, whether it is
 * on, and how many questions it matches.
 */
data class FilterData(
    var questionState: CytaNoQuestionState,
    var title: String,
    var isSelected: Boolean,
    var count: Int = 0,
    var filter: Int = FILTER
) {
    companion object {
        const val FILTER = 1
    }
}
