/*
 * Identifies a search tab by an Int title and a String id, and lists the known id values as
 * constants.
 */
package com.dornerio.tbapp.models.search

data class SearchTabType(
    val title: Int,
    val id: String
) {
    companion object {
        const val COURSES = "courses"
        const val PYP = "pyp"
        const val TEST_SERIES = "testSeries"
        const val FREE_TESTS = "freeTests"
        const val TEST = "tests"
        const val ARTICLES = "articles"
        const val FACULTIES = "faculties"
        const val VIDEOS = "videos"
        const val QUIZZES = "quizzes"
        const val TARGETS = "targets"
        const val GOAL_CARDS = "goalCards"
        /**
         * Unlike the category ids above, this value is not a key in SearchResults.
         */
        const val ALL_RESULT = "all_result"

        /**
         * These library tab ids have no matching list in SearchResults.
         */
        const val LIBRARY_TAB_LESSON = "libraryTabLesson"
        const val LIBRARY_TAB_NOTES = "libraryTabNotes"
        const val LIBRARY_TAB_QUESTION = "libraryTabQuestion"
        const val LIBRARY_TAB_ARTICLE = "libraryTabArticle"

        /**
         * These values equal the galveVan JSON keys in SearchResults, so they select those lists
         * directly.
         */
        const val STUDY_TAB_LESSON = "galveVanLesson"
        const val STUDY_TAB_CHAPTER = "galveVanChapter"
        const val STUDY_TAB_PRACTICE = "galveVanPractice"

        const val PRACTICE = "practice"
        const val LESSON = "lesson"
    }
}
