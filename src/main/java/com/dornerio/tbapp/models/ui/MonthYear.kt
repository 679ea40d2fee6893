package com.dornerio.tbapp.models.ui

/** A month heading row ("January 2024") between the tests of a section list. */
data class MonthYear(val monthYear: String)
