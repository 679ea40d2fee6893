/*
 * Orders QuestionDetails by ascending questionIndex through compareValues, which sorts null before
 * any non-null value.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.attempt.QuestionDetails

class QuestionIndexComparator : Comparator<QuestionDetails> {
    override fun compare(first: QuestionDetails, second: QuestionDetails): Int {
        return compareValues(first.questionIndex, second.questionIndex)
    }
}
