package com.dornerio.tbapp.models.course.lesson

/**
 * The row at the end of a lesson that says it is completed: the lesson list's LessonCompleted row,
 * under the name the lesson screen and dashboard import.
 */
typealias LessonCompletedItem = com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonCompleted
