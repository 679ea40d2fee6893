package com.dornerio.tbapp.models.tests.attempt

/**
 * One section of the test navigator: its counts, its question items (grid cells or list rows) and
 * how the test times and submits its sections.
 */
data class TestAttemptNavigationSectionData(
    val name: String = "",
    val markedForReview: Int = 0,
    val attempted: Int = 0,
    val unattempted: Int = 0,
    val notVisited: Int = 0,
    val data: MutableList<Any> = ArrayList(),
    val sectionNumber: Int = 0,
    val currentSectionNumber: Int = 0,
    val timeSharedWithoutSectionalSubmit: Boolean = false,
    val timeSharedWithSectionalSubmit: Boolean = false,
    val sectionTimedWithSectionalSubmit: Boolean = false,
    val sectionTimedWithoutSectionalSubmit: Boolean = false,
    val isGridView: Boolean = false,
    val hasOptionalQuestions: Boolean = false,
    val maxAttemptableCount: Int = 0
)
