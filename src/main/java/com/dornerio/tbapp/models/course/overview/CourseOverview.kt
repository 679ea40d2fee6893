package com.dornerio.tbapp.models.course.overview

/**
 * A course's overview, the other answer CourseViewModel's course details may carry (it is posted
 * as it comes; no caller reads its fields).
 */
class CourseOverview
