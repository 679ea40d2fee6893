package practiceevents

import com.dornerio.tbapp.models.practice.models.CourseInfo

/** A practice course was picked in the practice courses list. */
class PracticeCourseClicked(val courseInfo: CourseInfo)
