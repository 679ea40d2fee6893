package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * A question's or comprehension's text: question is the HTML with its image sources mended,
 * rawData the text as it came.
 */
data class CompTestQuestion(
    val question: String,
    val rawData: String
)
