package com.dornerio.tbapp.models.galveVan.components

/**
 * The practice card of a chapter on the subject screens: progress, accuracy and speed of the
 * student's practice, and who else practised it.
 */
data class ChapterPracticeCard(
    val chapterId: String,
    val topicIndex: Int? = null,
    val subId: String,
    val subTitle: String,
    val chapterName: String,
    val chapterTitle: String?,
    val chapterSub: String?,
    val accuracy: String,
    val speed: Float,
    val questions: Int,
    val attemptedQuestions: Int?,
    val accuracyState: Int,
    val speedState: Int,
    val studentPics: List<String>,
    val iconUrl: String,
    val completedUserCount: Int,
    var groupName: String? = null,
    val isLocked: Boolean = false,
    val lastAttempted: String? = null,
    val type: String,
    val isSelected: Boolean = false,
    val languages: List<String>
) {
    /** Set on search results: the search that found the card, its term, its kind and where it is shown. */
    var searchId: String = ""
    var searchTerm: String = ""
    var category: String = ""
    var cardSource: String = ""

    /** Set on the exam screen's cards: the practice's description, the exam it is listed for. */
    var desc: String = ""
    var examName: String? = null
    var fromExamScreen: Boolean = false

    /** The exam screen's form: a suggested practice under its own field names. */
    constructor(
        id: String,
        sectionId: String,
        sectionTitle: String,
        chapterTitle: String?,
        subTitle: String?,
        accuracy: String,
        speed: Float,
        category: String,
        accuracyStage: Int,
        speedStage: Int,
        quesCount: Int,
        incompletedQuestions: Int?,
        listOfAvatars: List<String>,
        imageUrl: String,
        students: Int,
        desc: String,
        type: String,
        languages: List<String>
    ) : this(
        chapterId = id, subId = sectionId, subTitle = sectionTitle, chapterName = category,
        chapterTitle = chapterTitle, chapterSub = subTitle, accuracy = accuracy, speed = speed,
        questions = quesCount, attemptedQuestions = incompletedQuestions, accuracyState = accuracyStage,
        speedState = speedStage, studentPics = listOfAvatars, iconUrl = imageUrl,
        completedUserCount = students, type = type, languages = languages
    ) {
        this.desc = desc
    }
}
