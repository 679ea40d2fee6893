package com.dornerio.tbapp.models.tests.asm.customClasses

import androidx.annotation.StringRes

/**
 * A row of a section's summary: a label and its value.
 */
data class SectionSummaryData(
    @StringRes val itemName: Int,
    val itemValue: String
)
