package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep

/** The head of a test's instructions: the test's name, its duration and its maximum marks, as shown. */
@Keep
data class TestInstructionTitle(
    val testName: String?,
    val duration: String,
    val maxMarks: String
)
