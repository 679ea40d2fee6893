package com.dornerio.tbapp.models.selvoLia.subjectFilter

/**
 * A subject chip of the course dashboard's and schedule's subject filter row, keyed by the
 * subject it filters on.
 */
data class SubjectFilterItemViewType(
    val subjectId: String
)
