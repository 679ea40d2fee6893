package com.dornerio.tbapp.models.velviRa

/** The "have a doubt? request a call" row of the course page: the course it asks about. */
data class Doubt(
    val courseId: String,
    val courseName: String,
    val curriculum: Curriculum
)
