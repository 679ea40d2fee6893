package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

/**
 * The class parts this package names that other course model packages hold in the same JSON shape.
 */
typealias Feature = com.dornerio.tbapp.models.testbookSelect.response.FeaturesItem
typealias ClassType = com.dornerio.tbapp.models.courses.allcourses.ClassType
typealias Curriculum = com.dornerio.tbapp.models.velviRa.Curriculum
typealias AspectRatio = com.dornerio.tbapp.models.stateHandling.course.response.AspectRatio
typealias DrmInfo = com.dornerio.tbapp.models.stateHandling.course.response.DrmInfo
