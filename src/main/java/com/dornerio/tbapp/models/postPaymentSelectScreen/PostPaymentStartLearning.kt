package com.dornerio.tbapp.models.postPaymentSelectScreen

/** The "start learning" card that ends the screen after a course is bought: the course to open. */
data class PostPaymentStartLearning(val courseName: String, val courseId: String)
