package app.lessons

/**
 * The lesson screen's view model under the names its rows and the fragment import: one class,
 * LessonsExploreViewModel2.
 */
typealias LessonViewModel = LessonsExploreViewModel2

typealias LessonsExploreViewModel = LessonsExploreViewModel2
