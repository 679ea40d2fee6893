package com.dornerio.tbapp.masterclass.v2.models

import masterclass.dashboard.LessonsUiState

/**
 * A masterclass grouping on the dashboard with the state of its lessons, which load when the
 * group is selected.
 */
data class MasterclassDashboardGroupWithLesson(
    val _id: String?,
    val logo: String?,
    val seriesCount: Int?,
    val title: String?,
    var lessonsUiState: LessonsUiState? = null
)
