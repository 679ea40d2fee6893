package com.dornerio.tbapp.models.tests.attempt

import com.dornerio.tbapp.models.tests.asm.Option

/**
 * The render item of a question answered by choosing options (one, or several for a MAMCQ): the
 * question text, its options and the prompts marked so far.
 */
data class GenericOptionNonNumericalData(
    var question: String,
    var options: MutableList<Option>,
    val sectionNumber: Int,
    var markedOption: ArrayList<String>,
    val questionId: String,
    val isMCQ: Boolean,
    val isMAMCQ: Boolean,
    var langChanged: Boolean
)
