package com.dornerio.tbapp.models.testbookSelect.response

/** One page of a goal's courses under the selected tag, shown as one card of course rows. */
data class AllCoursesWithTags(
    val classes: List<PerticularSuperCoursesDetails>? = null
)
