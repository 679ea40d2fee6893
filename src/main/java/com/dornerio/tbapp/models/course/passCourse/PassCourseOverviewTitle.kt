package com.dornerio.tbapp.models.course.passCourse

/** The title row over a pass course's overview. */
class PassCourseOverviewTitle
