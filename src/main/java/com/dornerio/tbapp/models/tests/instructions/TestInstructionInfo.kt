package com.dornerio.tbapp.models.tests.instructions

/**
 * One instruction of a test as a row of the instructions list (HTML text).
 */
data class TestInstructionInfo(
    val instruction: String
)
