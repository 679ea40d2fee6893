/*
 * Holds dashboard lesson results; defaults start in loading, with no lessons or error.
 */
package masterclass.dashboard

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem

data class MasterclassDashboardLessonsUiState(
    val lessons: List<MasterclassUILessonItem>? = null,
    val error: String? = null,
    var isLoading: Boolean = true
)
