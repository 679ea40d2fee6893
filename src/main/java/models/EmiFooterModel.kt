package models

/** The closing row of an EMI list (course.emi.CourseItemDecoration spaces it). */
class EmiFooterModel
