package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep

/**
 * The parts of a class item that ClassesItem1 and EnrollDalteViaDetails name: Classes and the
 * course models hold the same JSON shapes.
 */
typealias InstructorItem = com.dornerio.tbapp.models.testbookSelect.suggestedCourses.Instructor
typealias ClassType1 = com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ClassType
typealias Slug = com.dornerio.tbapp.models.course.ClassSlug
typealias CoursesItem = com.dornerio.tbapp.models.stateHandling.course.response.CoursesItem

/** A class's module entry; nothing reads its fields. */
@Keep
class ModulesItem
