package com.dornerio.tbapp.models.tests.attempt

/**
 * One section of a test as it is being attempted: its place among the questions, its duration,
 * and the ids of the questions answered, left unanswered or marked for review in it. An optional
 * section is one of several siblings (same ssNo) of which the student chooses some.
 */
class GenericSectionDetails {
    var name: String = ""
    var sectionNumber: Int = 0
    var duration: Int = 0
    var totalQuestions: Int = 0
    var ssNo: Int = 0
    var sssNo: Int = 0
    var firstQuestionIndex: Int = 0
    var lastQuestionIndex: Int = 0
    var lastVisitedQuestionIndex: Int = 0
    var isOptionalSection: Boolean = false
    var isChosen: Boolean = false
    var hasOptionalQuestions: Boolean = false
    var maxAttemptableCount: Int = 0
    var attemptedList: ArrayList<String> = ArrayList()
    var unattemptedList: ArrayList<String> = ArrayList()
    var markedForReviewList: ArrayList<String> = ArrayList()
}
