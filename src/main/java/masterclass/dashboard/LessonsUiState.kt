package masterclass.dashboard

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem

/**
 * The state of a list of masterclass lessons: the lessons once loaded, or the message of a failed
 * load, and whether a load is running.
 */
data class LessonsUiState(
    val lessons: List<MasterclassUILessonItem>? = null,
    val message: String? = null,
    val error: String? = null,
    val description: String? = null,
    var isLoading: Boolean = false
) {
    /** The failed load's message, as the group pager reads it. */
    val errorMessage: String? get() = error
}
