package com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses

/**
 * One course as a goal's course card shows it: its id, title, faculty, language, picture, video
 * count and the goal it is listed under.
 */
data class GoalCourseModel(
    val courseId: String,
    val courseName: String,
    val facultyName: String?,
    val courseLanguage: String?,
    val photo: String?,
    val videoLessonCount: String?,
    val goalId: String
) {
    /** The page section the card is listed in (the educator page's older course rows set it). */
    var sectionTitle: String = ""

    /** A course row of a goal's course list: its picture, languages, validity and asset type. */
    constructor(
        courseId: String,
        courseName: String,
        courseImage: String?,
        languagesDetails: List<String>?,
        courseValidity: String?,
        assetType: String?,
        sectionTitle: String
    ) : this(courseId, courseName, null, languagesDetails?.joinToString(", "), courseImage, null, "") {
        this.sectionTitle = sectionTitle
    }

    companion object {
        /** The goal pitch's course card form: a course by its own field names. */
        operator fun invoke(
            id: String,
            titles: String,
            coachingName: String?,
            languageInfo: String?,
            courseLogo: String?,
            videoCount: String?,
            goalId: String
        ) = GoalCourseModel(id, titles, coachingName, languageInfo, courseLogo, videoCount, goalId)
    }
}
