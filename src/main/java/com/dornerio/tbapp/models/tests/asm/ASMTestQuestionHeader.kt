package com.dornerio.tbapp.models.tests.asm

/**
 * The header row above a question of a sectional (ASM) test: its id, its number in the section,
 * its "s~section~q~number" tag, and the marked-for-review flag and chosen option, which change as
 * the student answers.
 */
data class ASMTestQuestionHeader(
    val questionId: String,
    val questionNumber: String,
    val formattedCurrentQuestion: String,
    var isMarked: Boolean,
    var attemptedOption: String,
    val sectionNumber: Int
)
