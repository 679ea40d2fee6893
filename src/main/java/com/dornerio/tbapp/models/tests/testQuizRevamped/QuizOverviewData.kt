package com.dornerio.tbapp.models.tests.testQuizRevamped

import androidx.annotation.StringRes

/**
 * What the quiz overview screen shows before a quiz starts: its name, size, marks and minutes, its
 * languages, whether it is resumed (and in which language it was last attempted) and the label of
 * its start button.
 */
class QuizOverviewData {
    var isLive: Boolean = false
    var endTime: String = ""
    var quizName: String = ""
    var time: Int = 0
    var isActive: Boolean = true
    var languageInfo: ArrayList<String> = ArrayList()
    var questionCount: Int = 0
    var marks: Int = 0
    var resumingTest: Boolean = false
    @StringRes
    var quizCTA: Int = 0
    var lastAttemptedQuizLanguage: String = ""
}
