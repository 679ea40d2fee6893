package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * The comprehension shown above a page of questions: the first image in it (or "") and its text.
 */
data class ASMFixedComp(
    val imageUrl: String,
    val rawData: String
)
