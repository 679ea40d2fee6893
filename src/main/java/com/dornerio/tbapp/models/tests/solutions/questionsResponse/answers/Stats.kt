package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * How all students did on one question: the average and best times in seconds, how many students
 * took the test, and the counts of their attempts.
 */
@Keep
data class Stats(
    @SerializedName("averageTime")
    val averageTime: Double = 0.0,
    @SerializedName("bestTime")
    val bestTime: Double = 0.0,
    @SerializedName("totalStudents")
    val totalStudents: Double = 0.0,
    @SerializedName("attempts")
    val attempts: Attempts = Attempts()
)

/**
 * The number of students who answered a question correctly.
 */
@Keep
data class Attempts(
    @SerializedName("correct")
    val correct: Int = 0
)
