package com.dornerio.tbapp.models.tests.solutions.attemptStatusFilter

/** An attempt status the solutions can be filtered by (its name as the server sends it). */
data class AttemptStatusFilterItem(
    val filterName: String,
    val count: Int
)
