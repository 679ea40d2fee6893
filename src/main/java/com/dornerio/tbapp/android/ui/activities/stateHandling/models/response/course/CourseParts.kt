package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

/**
 * The course answer's parts that this copy of the course models names but does not hold: they are
 * the same JSON shapes the other course model packages already hold.
 */
typealias ImageInfo = com.dornerio.tbapp.models.passes.ImageInfo
typealias ImageInfoX = com.dornerio.tbapp.models.passes.ImageInfo
typealias BestOfferImage = com.dornerio.tbapp.models.passes.BestOfferImage
typealias Category = com.dornerio.tbapp.models.passes.Category
typealias ComboImage = com.dornerio.tbapp.models.passes.ComboImage
typealias CreatedBy = com.dornerio.tbapp.models.stateHandling.course.CreatedBy
typealias Count = com.dornerio.tbapp.models.selvoLia.subjectFilter.Count
typealias ClassInfo = com.dornerio.tbapp.models.course.ClassInfo
typealias ClassSubject = com.dornerio.tbapp.models.course.demo.ClassSubject
typealias Course = com.dornerio.tbapp.models.course.Course
typealias CourseX = com.dornerio.tbapp.models.stateHandling.course.CourseX
