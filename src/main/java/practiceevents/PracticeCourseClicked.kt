package practiceevents

import com.dornerio.tbapp.models.practice.models.CourseInfo

/** A practice course was picked in the practice courses list. */
class PracticeCourseClicked(val courseInfo: CourseInfo)

/** The name the course row (app.practice.ui.CourseViewHolder) posts the same event under. */
typealias CourseClickEvent = PracticeCourseClicked
