package models

/** The heading row of an EMI list (course.emi.CourseItemDecoration spaces it). */
class EmiHeaderModel
