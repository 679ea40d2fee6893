/*
 * Immutable state for the masterclass landing screen. Lessons, suggestions and reminders stay null
 * until supplied, and a fresh instance reports loading by default.
 */
package app.emptystate

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem

data class MasterclassLandingUiState(
    val lessons: List<MasterclassUILessonItem>? = null,
    val error: String? = null,
    val isLoading: Boolean = true,
    val suggestedLessons: List<MasterclassUILessonItem>? = null,
    val suggestionsLoading: Boolean = false,
    // The series' past lessons (the previous-lessons use case's list).
    val lessonReminders: List<MasterclassUILessonItem>? = null
)
