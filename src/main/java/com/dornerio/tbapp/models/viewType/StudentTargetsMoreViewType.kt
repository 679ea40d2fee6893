package com.dornerio.tbapp.models.viewType

/** The "more exams" card at the end of the student's exam list (it opens the explore exams screen). */
class StudentTargetsMoreViewType
