package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * One loaded page of a fixed-comprehension section: the comprehension items and the question
 * items, each list the rows of that page.
 */
data class FixedPageCompDetails(
    val compList: List<Any>,
    val questionsList: List<Any>
)
