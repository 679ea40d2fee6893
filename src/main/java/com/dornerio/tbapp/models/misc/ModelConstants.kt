package com.dornerio.tbapp.models.misc

/**
 * Values the question models share.
 */
object ModelConstants {
    /** The type of a single-answer multiple-choice question, the type a question has by default. */
    const val questionTypeMCQ = "mcq"
}
