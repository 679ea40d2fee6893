package allcourses.ui

import allcourses.model.AllCoursesPageModel

/**
 * Sealed class hierarchy that represents the possible UI states for the Goal All Courses screen.
 */
sealed class AllCoursesState {
    /**
     * Represents a loading state while data is being fetched.
     */
    object Loading : AllCoursesState()

    /**
     * Represents a successful data load with the provided [allCoursesPageModel].
     */
    data class Data(val allCoursesPageModel: AllCoursesPageModel) : AllCoursesState()

    /**
     * Represents a failure state that includes the [error] that occurred.
     */
    data class Error(val error: Throwable) : AllCoursesState()
}
