package com.dornerio.tbapp.models.viewType

/** The exam screen's quick-access row: the shortcuts it lists side by side. */
data class ExamQuickAccessItemViewType(
    val listOf: List<Any>
)
