package com.dornerio.tbapp.models.tests.asm.customClasses

import androidx.annotation.StringRes

/**
 * A row of an attempted section's table: a label (string id), its value, and whether it is the
 * table's last row.
 */
data class AttemptedSectionData(
    @StringRes val title: Int,
    val titleValue: String,
    val isLastElement: Boolean
)

/**
 * An attempted section in the summary: its name and its table rows (AttemptedSectionData).
 */
data class AttemptedSectionsSummaryData(
    val sectionName: String,
    val list: List<Any>
)

/**
 * A section not reached yet: its name, once as the instruction line and once as the body line.
 */
data class UnattemptedSectionsSummaryData(
    val description: String,
    val isInstruction: Boolean = false
)

/**
 * The summary's top row: the button's label (string id) and whether the test is completed.
 */
data class SectionsSummaryTitleData(
    @StringRes val skipText: Int,
    val isTestCompleted: Boolean
)
