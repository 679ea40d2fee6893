package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * A question's own text on a fixed-comprehension page: the first image in it (or "") and its text.
 */
data class ASMFixedCompQuestions(
    val imageUrl: String,
    val rawData: String
)
