package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

/** A class the student is not enrolled in: the all-classes answer's entries (Data.unenrolledClasses). */
typealias UnenrolledClasses = com.dornerio.tbapp.models.courses.allcourses.Class
