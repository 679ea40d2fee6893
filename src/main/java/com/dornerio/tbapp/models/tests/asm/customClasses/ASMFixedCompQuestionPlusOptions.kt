package com.dornerio.tbapp.models.tests.asm.customClasses

import com.dornerio.tbapp.models.tests.asm.Option

/**
 * The options of a question on a fixed-comprehension page, with the question's text when it has
 * no row of its own (else ""). attemptedOption ("" when none) and isMarked follow the answers.
 */
data class ASMFixedCompQuestionPlusOptions(
    val question: String,
    val optionsList: ArrayList<Option>,
    var attemptedOption: String,
    var isMarked: Boolean,
    val sectionNumber: Int,
    val questionId: String
)
