package com.dornerio.tbapp.android.selvoLia.unenrollCourses.data.models

/** A course summary's module counts: the same JSON shape as the course model's Module. */
typealias Module = com.dornerio.tbapp.models.stateHandling.course.Module
