package com.dornerio.tbapp.models.coursescreenanimation

/** The rows of the course screen's opening animation, as CourseRepository.getFreeCourse builds them. */

/** The course's name, the first row. */
data class CourseName(val name: String)

/** What the course holds: its videos, PDFs and quizzes. */
data class CourseContent(val videoCount: Int, val pdfCount: Int, val quizCount: Int)

/** One thing a free course gives (a kind of content and how many). */
data class CourseFeature(val text: String)

/** The heading over a free course's features. */
data class PremiumFeatureForFree(val text: String)
