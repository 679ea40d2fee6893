package com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses

import com.dornerio.tbapp.models.misc.Questions

/**
 * The strengths and weaknesses card: chapters (ChapterItem) by category ("Strong", "Average",
 * "Weak"), and which categories the test has.
 */
data class StrengthsAndWeaknessesItem(
    val tagsHashMap: HashMap<String, List<Any>>,
    val hasWeak: Boolean,
    val hasStrong: Boolean,
    val hasAverage: Boolean
)

/** A chapter in a category: its name, its questions (ChapterQuestionItem) and the percent correct. */
data class ChapterItem(
    val chapterName: String,
    val questions: List<Any>,
    val correctPercentage: Int
)

/** A question of a chapter: its number, id, test and language, and the student's result on it. */
data class ChapterQuestionItem(
    val questionNum: String,
    val questionId: String,
    val tId: String,
    val attemptStatus: Questions.QuestionState,
    val tName: String,
    val testLang: String?
)

/** The strip of an opened chapter's questions (ChapterQuestionItem), under the chapter's row. */
data class ChapterQuestionsListItem(val list: List<Any>)

/** A divider between two chapters' rows. */
class AddDividerItem
