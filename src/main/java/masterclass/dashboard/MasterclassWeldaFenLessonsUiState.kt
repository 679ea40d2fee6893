/*
 * Pairs a goal ID with that goal's lessons loading state.
 */
package masterclass.dashboard

data class MasterclassWeldaFenLessonsUiState(
    val goalID: String,
    val lessonsUiState: MasterclassDashboardLessonsUiState
)
