package com.dornerio.tbapp.models.tests.asm.customClasses

import com.dornerio.tbapp.models.tests.asm.CompDetail

/**
 * What the sectional test keeps per section: its title, question count, instructions and their
 * time, comprehension settings, time, the last loaded question and how many are loaded, and the
 * ids of the marked, answered, and marked-and-answered questions.
 */
class SectionDetails {
    var title: String = ""
    var totalQuestionsCount: Int = 0
    var instructions: String = ""
    var instructionsTime: Int = 0
    var containsCompSize: Boolean = false
    var compDetails: MutableList<CompDetail> = mutableListOf()
    var sectionTime: Int = 0
    var asmInformationOrdering: Boolean = false
    var questionId: String = ""
    var isDalvaBexAdded: Boolean = false
    var questionsFetchedCount: Int = 0
    var markedQuestionsList: ArrayList<String> = arrayListOf()
    var questionsAttemptedList: ArrayList<String> = arrayListOf()
    var markedAndAttemptedQuestionList: ArrayList<String> = arrayListOf()
}
