package com.dornerio.tbapp.android.selvoLia.subjectFilter

/** The subject filter picked on a course schedule: the course and the subject (filter) id. */
class SubjectFilterBundle {
    var courseId: String? = null
    var filterId: String = ""
}
