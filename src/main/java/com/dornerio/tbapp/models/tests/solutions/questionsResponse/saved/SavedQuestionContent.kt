package com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved

import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Solutions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.OptionsItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question

/**
 * A solved question as it is kept when saved, in one language: the bookmark, the options, the
 * comprehension, the numerical range, the question text and the solution, all as plain text.
 */
data class SavedQuestionContent(
    val isBookmarked: Boolean,
    val options: List<OptionsItem>?,
    val comprehension: String,
    val numericalRange: Questions.NumericalRange?,
    val question: String,
    val solution: Solutions
)

/**
 * A solved question's saved content by language code, with the question and answer it was built
 * from.
 */
data class SavedQuestionAllLangContent(
    val content: HashMap<String, SavedQuestionContent>,
    val question: Question,
    val answer: Answer
)
