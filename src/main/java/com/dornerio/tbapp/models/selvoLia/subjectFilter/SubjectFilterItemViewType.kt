package com.dornerio.tbapp.models.selvoLia.subjectFilter

/**
 * A subject chip of the course dashboard's and schedule's subject filter row, keyed by the
 * subject it filters on and showing its name; isSelected marks the applied one.
 */
data class SubjectFilterItemViewType(
    val subjectId: String,
    val isSelected: Boolean = false,
    val subjectName: String = ""
)
