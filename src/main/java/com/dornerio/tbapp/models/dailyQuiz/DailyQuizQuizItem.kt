package com.dornerio.tbapp.models.dailyQuiz

import com.dornerio.tbapp.models.misc.Test

/**
 * A quiz in a daily quiz list, under the section (day) it is listed in.
 */
class DailyQuizQuizItem(
    @JvmField val quiz: Test,
    section: String = ""
) : DailyQuizDataItem(TYPE_QUIZ, section)
