package com.dornerio.tbapp.models.course.overview

import com.dornerio.tbapp.models.course.Faq

/**
 * One FAQ row of a course page: the question and its answer parts, whether the course is a
 * skill course, and which screen shows it.
 */
class CourseFaqItem {
    var faqs: List<Faq> = emptyList()
    var skillCourse: Boolean = false
    @set:JvmName("setIsSkillCourse")
    var isSkillCourse: Boolean
        get() = skillCourse
        set(value) {
            skillCourse = value
        }
    var screen: String = ""

    companion object {
        const val SCREEN_SKILL_ACADEMY_GLOBAL = "skillAcademyGlobal"
        const val SCREEN_SKILL_COURSE_INDIVIDUAL_ENTITY = "skillCourseIndividualEntity"
    }
}
