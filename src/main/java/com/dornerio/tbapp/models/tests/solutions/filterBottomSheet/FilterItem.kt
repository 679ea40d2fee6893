package com.dornerio.tbapp.models.tests.solutions.filterBottomSheet

/**
 * A row of the section filter sheet: its number in the list and the section's name.
 */
data class FilterItem(
    val filterNo: String,
    val filterName: String
)
