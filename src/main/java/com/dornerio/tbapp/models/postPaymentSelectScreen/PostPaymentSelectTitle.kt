package com.dornerio.tbapp.models.postPaymentSelectScreen

/** The heading row after a course is bought: the course's name; a skill course is named so. */
data class PostPaymentSelectTitle(val courseName: String, val isSkillCourse: Boolean = false)
